/*
 * Checks the goods shop's guards for a user signed in afresh before each test, with the shop
 * seeded; PayTask.reset first clears any pay outcome an earlier test left. payScreenWithAddress
 * passes the quantity and address guards on the way and leaves a pay screen ready to pay. The two
 * tests that use it then vary only whether Alipay is installed.
 */
package com.lorbedex.ddb.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.door.ProvideServiceActivity;
import com.lorbedex.ddb.restructure.goods.LactationGoodsActivity;
import com.lorbedex.ddb.restructure.goods.PayGoodsActivity;
import com.lorbedex.ddb.restructure.goods.PayGoodsFailActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods shop's rules: quantity and address first, Alipay needed, an unpaid order fails, the service coupon. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        PayTask.reset();
        backend = Backend.signedIn("13800000019");
        Goods.seedShop(backend);
    }

    /** The pay screen as the item screen opens it, with an address picked. */
    private PayGoodsActivity payScreenWithAddress() throws Exception {
        final PayGoodsActivity pay = Robolectric.buildActivity(PayGoodsActivity.class,
                new Intent().putExtra("shop_id", 6)).setup().get();
        final TextView total = pay.findViewById(R.id.hj_tv);
        // 39.9 less 9.9 is 30 for the single default unit, so this total shows the seeded prices
        // have loaded.
        Backend.await(() -> "合计：30元".equals(total.getText().toString()));
        // Lowering the quantity below one is refused with a toast, and the quantity stays at 1.
        pay.findViewById(R.id.del_img).performClick();
        assertEquals("至少购买1份！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.pay_ll).performClick();
        // Paying before an address is picked is refused with a toast.
        assertEquals("请选择配送地址", ShadowToast.getTextOfLatestToast());
        Lease.pickAddress(pay);
        return pay;
    }

    @Test
    public void withoutAlipayNoOrderIsPlaced() throws Exception {
        PayGoodsActivity pay = payScreenWithAddress();
        // Captured before paying, so an unchanged value afterwards means no new order request went
        // out.
        String before = backend.lastParams(Goods.PAY_ORDER);
        pay.findViewById(R.id.pay_ll).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.zfb_ll).performClick();
        choose.findViewById(R.id.pay).performClick();
        assertEquals("请安装支付宝APP", ShadowToast.getTextOfLatestToast());
        // The condition holds at once; the call gives any request the click started a chance to
        // land before lastParams is compared.
        Backend.await(() -> true);
        assertEquals(before, backend.lastParams(Goods.PAY_ORDER));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anUnpaidOrderEndsOnTheFailureScreen() throws Exception {
        // Alipay is installed, but no outcome is set after reset, so the payment does not end as
        // paid.
        Screens.installAlipay();
        final PayGoodsActivity pay = payScreenWithAddress();
        pay.findViewById(R.id.pay_ll).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.zfb_ll).performClick();
        choose.findViewById(R.id.pay).performClick();
        Backend.await(pay::isFinishing);
        assertEquals(PayGoodsFailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // A failed payment leaves the flag preference empty.
        assertEquals("", SharedPreferenceHelper.getString(pay, "flag", ""));
    }

    @Test
    public void theServiceCouponIsTakenInItsDialog() {
        ProvideServiceActivity services = Robolectric.buildActivity(ProvideServiceActivity.class, new Intent()).setup().get();
        services.findViewById(R.id.lq_bt).performClick();
        Dialog coupon = ShadowDialog.getLatestDialog();
        ImageView take = coupon.findViewById(R.id.lq_img);
        take.performClick();
        // Taking the coupon swaps the image to R.mipmap.lq_ylq, checked through the resource id
        // the drawable was created from.
        assertEquals(R.mipmap.lq_ylq, shadowOf(take.getDrawable()).getCreatedFromResId());
        coupon.findViewById(R.id.close).performClick();
        assertFalse(coupon.isShowing());
        // Closing the dialog leaves the ljyy button visible on the page beneath.
        assertTrue(services.findViewById(R.id.ljyy).isShown());
    }

    @Test
    public void theItemTotalShowsTheCurrentPrice() throws Exception {
        // Opened through Screens by class name, the way a jump opens it, rather than with a bare
        // intent.
        final LactationGoodsActivity item = Screens.open(LactationGoodsActivity.class,
                Screens.className("restructure.goods.LactationGoodsActivity"));
        Backend.await(() -> "39.9".equals(Screens.text(item, R.id.present_price)));
        // hj_price_tv shows the present price, not the original price.
        assertEquals("价格:39.9元", Screens.text(item, R.id.hj_price_tv));
    }
}
