package com.lorbedex.ddb.family;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.PayPersonalActivity;
import com.lorbedex.ddb.restructure.main.AddAddressActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyDetailsNewActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyNewActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyPayActivity;
import com.lorbedex.ddb.restructure.main.CommentUserActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.MyAddressActivity;
import com.lorbedex.ddb.restructure.main.MyOrderAllActivity;
import com.lorbedex.ddb.restructure.main.PhotographyOrderDetailsActivity;
import com.lorbedex.ddb.restructure.photography.PhotographyHomePageActivity;
import com.lorbedex.ddb.restructure.photography.PhotographySetMealActivity;
import com.lorbedex.ddb.restructure.photography.PhotographySetMealDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Newborn photography, from the video feed to a set meal, its order and payment. */
@RunWith(RobolectricTestRunner.class)
public class PhotographyTest {

    /**
     * Reply for the set-meal details. money 699 is shown as the ¥699 member price, and address_num
     * 2 as the count of shops where the meal applies.
     */
    static final String DETAILS = "{\"compay\":\"http://127.0.0.1/company\",\"phone\":\"4006006000\","
            + "\"coupon\":{\"id\":3,\"is_status\":1,\"pic\":\"\"},\"s_evaluate\":[],"
            + "\"shengying\":{\"name\":\"满月写真\",\"money\":\"699\",\"ms_money\":\"999\",\"area_name\":\"晨光儿童摄影\",\"address_num\":\"2\","
            + "\"fw_content\":\"上门拍摄\",\"banner\":[\"http://127.0.0.1/b.jpg\"],\"fw_type\":[\"上门\"],\"kp_banner\":[\"http://127.0.0.1/k1.jpg\",\"http://127.0.0.1/k2.jpg\"],\"liangdian\":[],"
            + "\"notice\":[\"提前三天预约\"],\"zs\":[],\"zs_fw\":[],\"address\":[\"人民大街1号\"]}}";
    /**
     * Order form reply with a single coupon, id 12 worth 50. With money 699 the pay screen shows
     * 649.00 and a saving of 50.
     */
    static final String ORDER_FORM = "{\"sheying\":{\"name\":\"满月写真\",\"money\":\"699\",\"ms_money\":\"999\",\"fw_content\":\"上门拍摄\",\"zs_fw\":[]},"
            + "\"coupon\":[{\"id\":12,\"money\":\"50\"}]}";

    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
        // The payment outcome and last order info would otherwise carry over into the next test's
        // payment.
        PayTask.reset();
    }

    @Test
    public void aSetMealIsChosenFromTheFeedAndStaysUnpaidUntilAlipayPays() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000026");
        // The feed reply supplies the type name and abstract that the first assertions read.
        Backend.seed(b, "wb/index.php/video/s_video", "{\"video\":[\"http://127.0.0.1/v1.mp4\"],\"content\":{\"name\":\"晨光儿童摄影\",\"type_name\":\"新生儿摄影\",\"abstract\":\"十年专注宝宝摄影\"}}");
        Backend.seed(b, "wb/index.php/sheying/s_sheying", "{\"s_renqi\":[{\"id\":\"8\",\"sytype_id\":\"2\",\"title\":\"满月写真\",\"price\":\"999\",\"vip_price\":\"699\"}],"
                + "\"sheying\":[{\"name\":\"新生儿\",\"sheying\":[{\"name\":\"满月写真\",\"money\":\"699\",\"zs\":[]}]}]}");
        // A coupon offer for the set-meal screen. Claiming it must post coupon_id 5 to add_coupon.
        Backend.seed(b, "wb/index.php/coupon/find_photo_coupon", "{\"type\":1,\"coupon_id\":5,\"coupon_img\":\"http://127.0.0.1/c.png\"}");
        Backend.seed(b, "wb/index.php/sheying/sheying_xq", DETAILS);
        Backend.seed(b, "wb/index.php/order/s_order", ORDER_FORM);
        Backend.seed(b, "wb/index.php/order/add_order", "{\"order_id\":\"P100\",\"alipay\":\"biz_content=P100\"}");
        // Order details for after a successful payment. tao_price 649 is the 699 meal less the 50
        // coupon.
        Backend.seed(b, "wb/index.php/order/order_xq", "{\"id\":\"8\",\"order_id\":\"P100\",\"order_type\":\"1\",\"tao_name\":\"满月写真\",\"tao_price\":\"649\",\"tao_del_price\":\"999\"}");

        final PhotographyHomePageActivity feed = Screens.open(PhotographyHomePageActivity.class,
                Screens.className("restructure.photography.PhotographyHomePageActivity"));
        Backend.await(() -> "新生儿摄影".equals(Screens.text(feed, R.id.type_name)));
        assertEquals("十年专注宝宝摄影", Screens.text(feed, R.id.abstr));
        // The feed request must carry the city name the test expects.
        assertTrue(b.lastParams("wb/index.php/video/s_video").contains("长春市"));

        feed.findViewById(R.id.img).performClick();
        final PhotographySetMealActivity meals = Screens.next(feed, PhotographySetMealActivity.class);
        // The coupon dialog is shown after the set-meal screen loads, so the test waits for its go
        // button.
        Backend.await(() -> Screens.hasDialog(R.id.go));
        Family.dialogWith(R.id.go).findViewById(R.id.go).performClick();
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.lastParams("wb/index.php/xcoupon/add_coupon").contains("5"));
        RecyclerView popular = meals.findViewById(R.id.list_rq);
        // Recycler rows exist only after layout, so the test waits for the first view holder.
        Backend.await(() -> popular.findViewHolderForAdapterPosition(0) != null);
        assertEquals("满月写真", Screens.text(popular.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        popular.findViewHolderForAdapterPosition(0).itemView.performClick();

        final PhotographySetMealDetailsActivity details = Screens.next(meals, PhotographySetMealDetailsActivity.class);
        Backend.await(() -> "¥699".equals(Screens.text(details, R.id.price_vip)));
        assertEquals("2家门店适用", Screens.text(details, R.id.num));
        details.findViewById(R.id.pay).performClick();

        final BabyPhotographyPayActivity pay = Screens.next(details, BabyPhotographyPayActivity.class);
        // 699 less the 50 coupon, printed with two decimals as 649.00.
        Backend.await(() -> "649.00".equals(Screens.text(pay, R.id.last_price)));
        assertEquals("减50元", Screens.text(pay, R.id.coupon_price));
        pay.findViewById(R.id.pay).performClick();
        // Paying with no address is refused with a toast.
        assertEquals("请先添加收货地址！", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.add_ll).performClick();
        // The address screens are started for a result, so the test opens them itself from the
        // started intent and hands results back with Family.returnResult.
        final MyAddressActivity addresses = Screens.open(MyAddressActivity.class, shadowOf(pay).peekNextStartedActivityForResult().intent);
        final ListView list = addresses.findViewById(R.id.listview);
        Backend.await(() -> list.getAdapter() != null);
        // The row count before adding. The new address is expected at index before, the first row
        // after the old ones.
        final int before = list.getAdapter().getCount();
        addresses.findViewById(R.id.title_right_btn).performClick();
        AddAddressActivity add = Screens.open(AddAddressActivity.class, shadowOf(addresses).peekNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.name)).setText("李妈妈");
        ((EditText) add.findViewById(R.id.phone)).setText("13800000026");
        ((EditText) add.findViewById(R.id.address)).setText("人民大街100号");
        add.findViewById(R.id.title_right_btn).performClick();
        Backend.await(add::isFinishing);
        // Hands the add screen's result back to the address list, which must then reload with one
        // more row.
        Family.returnResult(addresses, add);
        Backend.await(() -> list.getAdapter().getCount() == before + 1);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(before), before, before);
        // Picking the row returns that address to the pay screen, which shows it.
        Family.returnResult(pay, addresses);
        assertEquals("人民大街100号", Screens.text(pay, R.id.address));

        pay.findViewById(R.id.pay).performClick();
        View methods = Family.dialogWith(R.id.pay_ok).getWindow().getDecorView();
        methods.findViewById(R.id.zfb_ll).performClick();
        methods.findViewById(R.id.pay_ok).performClick();
        // The pay call reaches PayTask with the order info from the add_order reply.
        Backend.await(() -> "biz_content=P100".equals(PayTask.getLastOrderInfo()));
        String order = b.lastParams("wb/index.php/order/add_order");
        // The order must carry the address saved last, coupon 12 from ORDER_FORM and pay_type 1,
        // which is sent when zfb_ll is picked.
        assertTrue(order, order.contains("\"address_id\":\"" + lastAddressId(b) + "\"") && order.contains("\"coupon_id\":\"12\"") && order.contains("\"pay_type\":\"1\""));
        Backend.await(() -> true);
        // With no outcome set in PayTask, the payment does not complete and the pay screen stays
        // open.
        assertFalse(pay.isFinishing());

        // With this outcome set, the next attempt completes and the pay screen closes.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay).performClick();
        methods = Family.dialogWith(R.id.pay_ok).getWindow().getDecorView();
        methods.findViewById(R.id.zfb_ll).performClick();
        methods.findViewById(R.id.pay_ok).performClick();
        Backend.await(pay::isFinishing);
        final PhotographyOrderDetailsActivity paid = Screens.next(pay, PhotographyOrderDetailsActivity.class);
        Backend.await(() -> "满月写真".equals(Screens.text(paid, R.id.name)));
        // The paid order's details show the call button.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.call).getVisibility());
    }

    @Test
    public void aFinishedOrderFromMyOrdersIsReviewed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000126");
        Backend.seed(b, "cb/personal/personal/index", MeTest.ME);
        Backend.seed(b, "wb/index.php/order/order_list", "[{\"id\":\"8\",\"order_id\":\"P200\",\"tao_name\":\"满月写真\",\"tao_price\":\"699\",\"add_time\":\"2024-06-01\"}]");
        Backend.seed(b, "wb/index.php/order/order_xq", "{\"id\":\"8\",\"tao_id\":\"8\",\"order_id\":\"P200\",\"order_type\":\"2\",\"pin_type\":\"\","
                + "\"tao_name\":\"满月写真\",\"tao_price\":\"699\",\"tao_del_price\":\"999\"}");
        // Family.meTab uses the profile reply seeded on the line above.
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.sy_ll).performClick();
        final MyOrderAllActivity orders = Screens.next(main, MyOrderAllActivity.class);
        final ListView list = orders.findViewById(R.id.listview);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        // The order row shows the order number from order_list.
        assertEquals("订单号：P200", Screens.text(list.getChildAt(0), R.id.order_photo_no));
        list.performItemClick(list.getChildAt(0), 0, 0);
        final PhotographyOrderDetailsActivity done = Screens.next(orders, PhotographyOrderDetailsActivity.class);
        // With order_type 2 in the details reply, the screen shows the completed-order text and
        // the button row.
        Backend.await(() -> "订单已完成，期待您下次的光临".equals(Screens.text(done, R.id.type_text)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.all_bt_ll).getVisibility());

        done.findViewById(R.id.send_comment).performClick();
        final CommentUserActivity review = Screens.next(done, CommentUserActivity.class);
        review.findViewById(R.id.call).performClick();
        // An empty review is refused with a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.edit_text)).setText("拍得很好");
        review.findViewById(R.id.call).performClick();
        Backend.await(review::isFinishing);
        String sent = b.lastParams("wb/index.php/index/photo/add_evaluate");
        // The review is posted with the order number and the typed text.
        assertTrue(sent, sent.contains("\"order_id\":\"P200\"") && sent.contains("拍得很好"));
    }

    @Test
    public void anAmountThatIsNoNumberIsRefused() throws Exception {
        Backend.signedIn("13800000026");
        BabyPhotographyNewActivity studio = Screens.open(BabyPhotographyNewActivity.class,
                Screens.className("restructure.main.BabyPhotographyNewActivity"));
        studio.findViewById(R.id.pay).performClick();
        PayPersonalActivity pay = Screens.next(studio, PayPersonalActivity.class);
        // A lone dot is typed as the amount, which contains no number.
        Screens.type(pay, R.id.price, ".");
        pay.findViewById(R.id.ok).performClick();
        View methods = Family.dialogWith(R.id.pay_ok).getWindow().getDecorView();
        methods.findViewById(R.id.zfb_ll).performClick();
        methods.findViewById(R.id.pay_ok).performClick();
        // The amount is rejected only after a payment method is chosen and confirmed, and the
        // screen stays open.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aCouponTappedButNotConfirmedIsNotUsed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000226");
        // substring(1) drops ORDER_FORM's opening brace, so the address object becomes the first
        // field of one JSON object that still holds the meal and coupon.
        Backend.seed(b, "wb/index.php/order/s_order", "{\"address\":{\"id\":\"7\",\"name\":\"李妈妈\",\"phone\":\"13800000226\",\"address\":\"人民大街1号\"},"
                + ORDER_FORM.substring(1));
        Backend.seed(b, "wb/index.php/order/add_order", "{\"order_id\":\"P300\",\"alipay\":\"biz_content=P300\"}");
        final BabyPhotographyPayActivity pay = Screens.open(BabyPhotographyPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyPhotographyPayActivity.class).putExtra("id", "8"));
        Backend.await(() -> "649.00".equals(Screens.text(pay, R.id.last_price)));

        pay.findViewById(R.id.coupon_price_ll).performClick();
        Dialog coupons = Family.dialogWith(R.id.list_discount);
        RecyclerView list = coupons.findViewById(R.id.list_discount);
        // Measures and lays out the list by hand so its view holders exist to be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // Taps the row at adapter position 1, then closes the dialog without confirming.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        coupons.findViewById(R.id.close).performClick();
        // Because the choice was never confirmed, the saving shown stays at 50.
        assertEquals("减50元", Screens.text(pay, R.id.coupon_price));

        pay.findViewById(R.id.pay).performClick();
        View methods = Family.dialogWith(R.id.pay_ok).getWindow().getDecorView();
        methods.findViewById(R.id.zfb_ll).performClick();
        methods.findViewById(R.id.pay_ok).performClick();
        Backend.await(() -> "biz_content=P300".equals(PayTask.getLastOrderInfo()));
        String order = b.lastParams("wb/index.php/order/add_order");
        // The order still uses coupon 12, the one applied before the dialog opened.
        assertTrue(order, order.contains("\"coupon_id\":\"12\""));
    }

    @Test
    public void theStudioPackagesStayWhenTheScreenIsRecreated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000326");
        Backend.seed(b, "wb/index.php/index/photo/photopackage", "{\"compay\":\"\",\"imgarr\":\"\",\"tao\":[{\"name\":\"新生儿\","
                + "\"tao_info\":[{\"tao_id\":\"8\",\"tao_name\":\"满月写真\",\"tao_price\":\"699\",\"tao_del_price\":\"999\","
                + "\"tao_imgarr\":[{\"img_id\":\"1\",\"img\":\"http://127.0.0.1/p.jpg\"}]}]}]}");
        ActivityController<BabyPhotographyNewActivity> screen = Robolectric.buildActivity(BabyPhotographyNewActivity.class,
                Screens.className("restructure.main.BabyPhotographyNewActivity")).setup();
        // The package title must be loaded before the recreate, so the test covers state that
        // survives recreation.
        Backend.await(() -> "满月写真".equals(Screens.text(screen.get(), R.id.meal_title)));
        screen.recreate();
        Backend.await(() -> true);
        // The recreated screen shows the same package.
        assertEquals("满月写真", Screens.text(screen.get(), R.id.meal_title));
        screen.get().findViewById(R.id.img).performClick();
        // Tapping the image opens the details with the package's tao_id as a string extra.
        assertEquals("8", Screens.started(screen.get(), BabyPhotographyDetailsNewActivity.class).getStringExtra("id"));
    }

    /** The id the stand-in gave the address saved last. */
    static String lastAddressId(BackendStandIn b) {
        return Backend.lastPosted(b, "wb/index.php/index/photo/address", "id");
    }

    @Test
    public void theOlderPackagesPageListsEachPackageWithItsStruckOutPrice() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000026");
        // One package row with an empty image field is enough to lay out a row.
        Backend.seed(b, "graphy/gralist.php", "[{\"graimg_1\":\"\"}]");
        BabyPhotographyActivity packages = Screens.open(BabyPhotographyActivity.class,
                Screens.className("restructure.main.BabyPhotographyActivity"));
        final RecyclerView list = packages.findViewById(R.id.list);
        Backend.await(() -> list.getChildCount() > 0);
        final View row = list.getChildAt(0);
        // Widths are zero until the row has been laid out, so the test waits for a positive width.
        Backend.await(() -> row.findViewById(R.id.view).getWidth() > 0);
        // The view with id view must be exactly as wide as the price text.
        assertEquals(row.findViewById(R.id.price).getWidth(), row.findViewById(R.id.view).getWidth());
    }
}
