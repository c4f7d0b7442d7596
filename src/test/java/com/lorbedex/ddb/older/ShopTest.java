package com.lorbedex.ddb.older;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActAddressListForMarket;
import com.lorbedex.ddb.activity.ActConfirmOrder;
import com.lorbedex.ddb.activity.ActGoodsDetail;
import com.lorbedex.ddb.activity.ActSoup;
import com.lorbedex.ddb.activity.ActSoupDetail;
import com.lorbedex.ddb.activity.ActSoupPay;
import com.lorbedex.ddb.activity.ShoppingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: the older shops, reached by server jumps (activity.ShoppingActivity2) and menu commands. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void buyAGoodAndItStaysUnpaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        PayTask.reset();
        b.seed("shopping/mall/productlist.php", "[{\"productid\":\"501\",\"name\":\"孕妇奶粉\",\"price\":\"168\",\"purchase\":\"0\"}]");
        b.seed("shopping/mall/descofproduct.php", "{\"id\":\"501\",\"name\":\"孕妇奶粉\",\"price\":\"168\",\"size\":\"900g\",\"quota\":2,"
                + "\"title\":{\"main\":\"Mama Milk\",\"secondary\":\"孕妇奶粉\"},\"images\":[\"a.png\"],\"estimates\":[],\"desc\":\"\"}");

        final ShoppingActivity2 shop = Screens.open(ShoppingActivity2.class, Screens.className("activity.ShoppingActivity2"));
        final ListView goods = shop.findViewById(R.id.shopping_listView);
        Backend.await(() -> goods.getCount() == 1);
        goods.performItemClick(null, 0, 0);
        final ActGoodsDetail detail = Screens.next(shop, ActGoodsDetail.class);
        Backend.await(() -> "¥  168".equals(Screens.text(detail, R.id.goods_price)));

        detail.findViewById(R.id.goods_detail_buy).performClick();
        ActConfirmOrder order = Screens.next(detail, ActConfirmOrder.class);
        assertEquals("立即支付 ¥168.0", Screens.text(order, R.id.confirm_order_pay));
        order.findViewById(R.id.confirm_order_buy_count_add).performClick();
        order.findViewById(R.id.confirm_order_buy_count_add).performClick();
        assertEquals("最多购买2份", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Screens.text(order, R.id.confirm_order_buy_count));

        order.findViewById(R.id.confirm_order_ali_pay).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        int prepays = b.posted("shopping/orders/prepay.php").size();

        order.findViewById(R.id.confirm_order_select_address).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).getNextStartedActivity();
        assertEquals(ActAddressListForMarket.class.getName(), pick.getComponent().getClassName());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "{\"id\":\"77\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"detail\":\"和平路1号\"}"));
        assertTrue(Screens.text(order, R.id.confirm_order_address_tv).contains("和平路1号"));

        order.findViewById(R.id.confirm_order_pay).performClick();
        Dialog payTypes = ShadowDialog.getLatestDialog();
        payTypes.findViewById(R.id.pay_type_zfb).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(prepays + 1, b.posted("shopping/orders/prepay.php").size());
        String sent = Backend.lastPosted(b, "shopping/orders/prepay.php");
        assertTrue(sent, sent.contains("\"aid\":\"77\"") && sent.contains("\"quantity\":2") && sent.contains("\"total\":33600"));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void soupDeliveryNeedsAnAddressAndATime() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000039");
        b.seed("birthcardinfo/getbabyinfo.php", "{\"items\":[{\"id\":\"9\"}]}");
        b.seed("soup/get_souplist.php", "{\"activity\":\"满两份减5元\",\"isshow\":\"1\",\"isnew\":\"0\",\"items\":[{\"pid\":\"31\",\"num\":\"2\"}]}");
        b.seed("soup/get_soupdetail.php", "{\"title\":\"鲫鱼汤\",\"oldprice\":\"38\",\"discount\":\"0\",\"weight\":\"500ml\","
                + "\"type\":\"1\",\"service_phone\":\"0571-1234\",\"pics\":[]}");
        b.seed("shopping/addr/getdefaultaddr.php", "[]");
        final ActSoup soups = Screens.open(ActSoup.class, Screens.command("System.Soup"));
        final ListView list = soups.findViewById(R.id.lv_soup);
        Backend.await(() -> list.getCount() == 1);
        assertEquals("满两份减5元", Screens.text(soups, R.id.tv_camp));
        list.performItemClick(null, 0, 0);
        final ActSoupDetail detail = Screens.next(soups, ActSoupDetail.class);
        assertTrue(b.lastParams("soup/get_soupdetail.php").contains("\"pid\":\"31\""));
        Backend.await(() -> b.lastParams("soup/reviewlist.php") != null);

        detail.findViewById(R.id.bt_pay).performClick();
        ActSoupPay pay = Screens.next(detail, ActSoupPay.class);
        assertEquals("38.0元", Screens.text(pay, R.id.tv_price));
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals("请选择详细地址！", ShadowToast.getTextOfLatestToast());

        b.seed("shopping/addr/getdefaultaddr.php", "[{\"address_id\":\"5\",\"name\":\"李梅\",\"phone\":\"13912345678\",\"address\":\"妇幼保健院3楼\"}]");
        detail.findViewById(R.id.bt_pay).performClick();
        final ActSoupPay again = Screens.next(detail, ActSoupPay.class);
        Backend.await(() -> "妇幼保健院3楼".equals(Screens.text(again, R.id.tv_address)));
        again.findViewById(R.id.bt_pay).performClick();
        assertEquals("请选择配送时间！", ShadowToast.getTextOfLatestToast());
    }
}
