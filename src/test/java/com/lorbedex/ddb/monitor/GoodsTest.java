/*
 * Runs three shop flows in a row for one signed-in user: buying the lactation goods through
 * Alipay, booking from the home services page, and reading the community feed. The purchase passes
 * screens along by their started intents, with Lease.pickAddress supplying the address, and ends
 * by reading the order parameters the backend received. PayTask.setOutcome makes the payment
 * succeed, and tearDown resets it so the outcome does not reach other tests.
 */
package com.lorbedex.ddb.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.communication.CommunicationActivity;
import com.lorbedex.ddb.restructure.door.ProvideServiceActivity;
import com.lorbedex.ddb.restructure.goods.LactationGoodsActivity;
import com.lorbedex.ddb.restructure.goods.PayGoodsActivity;
import com.lorbedex.ddb.restructure.goods.PayGoodsSuccessActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The lactation goods shop (item, address, Alipay, result), the home services page, the community feed. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @After
    public void tearDown() {
        PayTask.reset();
    }

    @Test
    public void buyLactationGoods() throws Exception {
        BackendStandIn backend = Backend.signedIn("13800000019");
        Goods.seedShop(backend);
        Screens.installAlipay();

        final LactationGoodsActivity item = Screens.open(LactationGoodsActivity.class,
                Screens.className("restructure.goods.LactationGoodsActivity"));
        final TextView price = item.findViewById(R.id.present_price);
        // The price is loaded asynchronously, so the pay button is clicked only once it shows.
        Backend.await(() -> "39.9".equals(price.getText().toString()));
        item.findViewById(R.id.pay_ll).performClick();
        final PayGoodsActivity pay = Robolectric.buildActivity(PayGoodsActivity.class,
                shadowOf(item).getNextStartedActivity()).setup().get();
        final TextView total = pay.findViewById(R.id.hj_tv);
        Backend.await(() -> "合计：30元".equals(total.getText().toString()));
        // One more unit doubles the per-unit 30 to 60, and the total updates at once without a
        // wait.
        pay.findViewById(R.id.add_img).performClick();
        assertEquals("合计：60元", total.getText().toString());

        Lease.pickAddress(pay);

        // 9000 is the status this flow treats as paid, which leads to PayGoodsSuccessActivity.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_ll).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.zfb_ll).performClick();
        choose.findViewById(R.id.pay).performClick();
        Backend.await(pay::isFinishing);
        assertEquals(PayGoodsSuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The placed order carries the seeded shop_id 6, the quantity 2 from the add click, and
        // the id of the address pickAddress chose.
        JsonObject placed = JsonParser.parseString(backend.lastParams(Goods.PAY_ORDER)).getAsJsonObject();
        assertEquals(6, placed.get("shop_id").getAsInt());
        assertEquals(2, placed.get("num").getAsInt());
        assertEquals("5", placed.get("address_id").getAsString());

        // The home services page, also opened by a jump: pick a service and book it.
        ProvideServiceActivity services = Screens.open(ProvideServiceActivity.class,
                Screens.className("restructure.door.ProvideServiceActivity"));
        services.findViewById(R.id.rfhl_bt).performClick();
        // rfhl_bt moves the pager to page 1, and ljyy then books from that page, passing id "2" to
        // BabyPhotographyPayActivity.
        assertEquals(1, ((ViewPager) services.findViewById(R.id.vp)).getCurrentItem());
        services.findViewById(R.id.ljyy).performClick();
        Intent booking = shadowOf(services).getNextStartedActivity();
        assertEquals(BabyPhotographyPayActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("2", booking.getStringExtra("id"));

        // The community feed, as the home page opens it.
        CommunicationActivity feed = Robolectric.buildActivity(CommunicationActivity.class, new Intent()).setup().get();
        RecyclerView posts = feed.findViewById(R.id.list_communication);
        posts.measure(0, 0);
        // A tall layout makes the RecyclerView lay out its rows so getChildAt(0) exists; the feed
        // holds 13 items, and the first post's image list holds one.
        posts.layout(0, 0, 480, 4000);
        assertEquals(13, posts.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) posts.getChildAt(0).findViewById(R.id.list_img)).getAdapter().getItemCount());
    }
}
