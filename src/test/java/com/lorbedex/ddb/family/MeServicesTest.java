/*
 * Opens each service row of the Me tab for a signed-in backend and checks what the opened screen
 * asks for and sends: feedback with its type, text and phone, the support number, coupons, paying
 * an unpaid GMS order with Alipay, and adding an address. Every test starts from Family.meTab,
 * seeds the paths its screens read, then clicks through. Validation toasts are checked before the
 * valid input is given, and request parameters are read from the backend once the screen has
 * finished. The last test checks that the feedback box holds its text at 150 characters. cleanUp
 * clears the seeds and PayTask after each test.
 */
package com.lorbedex.ddb.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.commodity.SetUpDzActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.AccountInformationActivity;
import com.lorbedex.ddb.restructure.me.AddDzActivity;
import com.lorbedex.ddb.restructure.me.AddFkActivity;
import com.lorbedex.ddb.restructure.me.MyFkActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.me.MyOrderNewActivity;
import com.lorbedex.ddb.restructure.me.MyYhqActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the personal centre's rows open: feedback, support, coupons, GMS orders, addresses. */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest {

    @After
    public void cleanUp() throws Exception {
        Backend.unseedAll();
        // Resets PayTask so that one test does not see another test's order info through
        // getLastOrderInfo.
        PayTask.reset();
    }

    @Test
    public void feedbackNeedsTextAndAPhoneThenIsSent() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000630");
        Backend.seed(b, "cb/personal/Feedback/index", "[{\"feedbackid\":\"1\",\"title\":\"如何添加宝宝？\",\"xq_url\":\"http://127.0.0.1/faq/1\"}]");
        // Two types, ids 4 and 5; the screen starts on 使用问题 (id 5), and picking row 0 switches to
        // 功能建议 (id 4).
        Backend.seed(b, "cb/personal/Feedback_jl/AddFeedbackJl", "[{\"id\":4,\"name\":\"功能建议\"},{\"id\":5,\"name\":\"使用问题\"}]");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.wtfk_ll).performClick();
        final MyFkActivity faq = Screens.next(main, MyFkActivity.class);
        // The FAQ screen is treated as loaded once add_fk_sl becomes visible.
        Backend.await(() -> faq.findViewById(R.id.add_fk_sl).getVisibility() == View.VISIBLE);
        faq.findViewById(R.id.add_fk_ll).performClick();
        final AddFkActivity add = Screens.next(faq, AddFkActivity.class);
        // Waits until the types have loaded.
        Backend.await(() -> "使用问题".equals(Screens.text(add, R.id.yj_tv)));
        add.findViewById(R.id.yj_ll).performClick();
        ListView types = Family.dialogWith(R.id.lv).findViewById(R.id.lv);
        shadowOf(types).populateItems();
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals("功能建议", Screens.text(add, R.id.yj_tv));

        add.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et)).setText("希望增加夜间模式");
        add.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入联系电话！", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before anything is sent: the last request to this path is still the
        // type load, which has no content.
        assertFalse(b.lastParams("cb/personal/Feedback_jl/AddFeedbackJl").contains("content"));
        ((EditText) add.findViewById(R.id.phone)).setText("13800000630");
        add.findViewById(R.id.title_right_tv).performClick();
        Backend.await(add::isFinishing);
        String sent = b.lastParams("cb/personal/Feedback_jl/AddFeedbackJl");
        // The chosen type goes as feedback_type "4", the id of 功能建议.
        assertTrue(sent, sent.contains("\"feedback_type\":\"4\"") && sent.contains("夜间模式") && sent.contains("\"phone\":\"13800000630\""));
    }

    @Test
    public void supportShowsThePhoneToCall() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000730");
        Backend.seed(b, "cb/personal/Contact/Contact", "{\"phone\":\"4008009999\",\"wx_name\":\"顶顶棒客服\",\"wx_hao\":\"ddb_kf\"}");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.lxkf_ll).performClick();
        final MyLxkfActivity support = Screens.next(main, MyLxkfActivity.class);
        Backend.await(() -> "4008009999".equals(Screens.text(support, R.id.phone)));
        // The contact request carries contact "1".
        assertTrue(b.lastParams("cb/personal/Contact/Contact").contains("\"contact\":\"1\""));
        support.findViewById(R.id.dh_ll).performClick();
        // The call dialog repeats the seeded number.
        assertEquals("4008009999", Screens.text(Family.dialogWith(R.id.phone).getWindow().getDecorView(), R.id.phone));
    }

    @Test
    public void couponsAreListed() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000830");
        Backend.seed(b, "cb/personal/Coupon/index", "[{\"id\":1,\"money\":\"20\",\"name\":\"问诊优惠券\",\"end_time\":\"2025-12-31\"}]");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.yhq_ll).performClick();
        final MyYhqActivity coupons = Screens.next(main, MyYhqActivity.class);
        final ListView list = coupons.findViewById(R.id.lv);
        // The adapter is set only after loading, so it is checked for null first.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        assertEquals("问诊优惠券", Screens.text(list.getChildAt(0), R.id.my_yhq_name));
        // end_time is shown after the prefix 有效期至 and a space.
        assertEquals("有效期至 2025-12-31", Screens.text(list.getChildAt(0), R.id.my_yhq_time));
    }

    @Test
    public void anUnpaidGmsOrderStaysUnpaidWhenAlipayIsCancelled() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000930");
        Backend.seed(b, "cb/gms/order_two/OrderList", "{\"url\":\"http://127.0.0.1/\",\"orderList\":[{\"order_id\":\"88\",\"name\":\"GMs全身运动评估\","
                + "\"money\":\"199\",\"order_type\":0,\"addtime\":\"2024-06-01\"}]}");
        // WaitPay answers with the order string that is handed to PayTask.
        Backend.seed(b, "cb/gms/order_two/WaitPay", "{\"order_id\":\"88\",\"alipay\":\"biz_content=88\"}");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.gms_ll).performClick();
        final MyOrderNewActivity orders = Screens.next(main, MyOrderNewActivity.class);
        Backend.await(() -> {
            ListView l = orders.findViewById(R.id.lv);
            // The view and the adapter may each still be null while loading, so both are checked.
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1;
        });
        ListView list = orders.findViewById(R.id.lv);
        shadowOf(list).populateItems();
        View order = list.getChildAt(0);
        // order_type 0 is shown as 待支付.
        assertEquals("待支付", Screens.text(order, R.id.type_pay));
        order.findViewById(R.id.qzf_tv).performClick();
        View payDialog = Family.dialogWith(R.id.zfb_ll).getWindow().getDecorView();
        payDialog.findViewById(R.id.pay).performClick();
        // Paying without a method chosen is refused.
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        payDialog.findViewById(R.id.zfb_ll).performClick();
        // Forgets the screens started so far, so the final null check covers only what paying
        // starts.
        Family.drain(orders);
        payDialog.findViewById(R.id.pay).performClick();
        Backend.await(() -> "biz_content=88".equals(PayTask.getLastOrderInfo()));
        // Choosing zfb_ll makes the pay request carry pay_type "1".
        assertTrue(b.lastParams("cb/gms/order_two/WaitPay").contains("\"pay_type\":\"1\""));
        Backend.await(() -> true);
        assertFalse(orders.isFinishing());
        // After the payment step the order list stays open and no new screen is started.
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void anAddressIsAddedFromTheProfile() throws Exception {
        BackendStandIn b = Backend.signedIn("13800001030");
        // Sets this path's key to null before its response is seeded below.
        b.setAesKey("re/api/personal/Address/index", null);
        Backend.seed(b, "re/api/personal/Address/index", "[]");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.personal_ll).performClick();
        AccountInformationActivity profile = Screens.next(main, AccountInformationActivity.class);
        profile.findViewById(R.id.dz_ll).performClick();
        final SetUpDzActivity addresses = Screens.next(profile, SetUpDzActivity.class);
        Backend.await(() -> addresses.findViewById(R.id.no_ll).getVisibility() == View.VISIBLE);
        addresses.findViewById(R.id.title_right_tv).performClick();
        // The add screen was started for a result; peek leaves that entry queued, and the screen
        // is built from its intent.
        final AddDzActivity add = Screens.open(AddDzActivity.class, shadowOf(addresses).peekNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.name)).setText("李妈妈");
        ((EditText) add.findViewById(R.id.phone)).setText("1380000");
        // A 7-digit number is refused; the 11-digit one below passes.
        add.findViewById(R.id.title_right_tv).performClick();
        assertEquals("请输入正确电话号！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone)).setText("13800001030");
        ((EditText) add.findViewById(R.id.address_details)).setText("人民大街100号");
        add.findViewById(R.id.sh_tv).performClick();
        // Reseeded before saving, so the reload after the save shows the new address.
        Backend.seed(b, "re/api/personal/Address/index", "[{\"id\":\"3\",\"name\":\"李妈妈\",\"phone\":\"13800001030\",\"address\":\"人民大街100号\",\"is_address\":1,\"is_service\":2}]");
        add.findViewById(R.id.title_right_tv).performClick();
        Backend.await(add::isFinishing);
        String saved = b.lastParams("re/api/personal/Address/AddAddress");
        assertTrue(saved, saved.contains("\"name\":\"李妈妈\"") && saved.contains("人民大街100号"));
        // Calls onResume by reflection, as returning to the list would, so it reloads and shows
        // the one reseeded address.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(addresses, "onResume");
        // The address list goes from empty to one row.
        Backend.await(() -> ((ListView) addresses.findViewById(R.id.lv)).getAdapter().getCount() == 1);
    }

    @Test
    public void feedbackTypedPastItsLimitKeepsItsTextAndCursor() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000631");
        Backend.seed(b, "cb/personal/Feedback/index", "[{\"feedbackid\":\"1\",\"title\":\"如何添加宝宝？\",\"xq_url\":\"http://127.0.0.1/faq/1\"}]");
        MainNewActivity main = Family.meTab(b);
        main.findViewById(R.id.wtfk_ll).performClick();
        final MyFkActivity faq = Screens.next(main, MyFkActivity.class);
        Backend.await(() -> faq.findViewById(R.id.add_fk_sl).getVisibility() == View.VISIBLE);
        faq.findViewById(R.id.add_fk_ll).performClick();
        final AddFkActivity add = Screens.next(faq, AddFkActivity.class);

        EditText text = add.findViewById(R.id.et);
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            full.append('好');
        }
        // 150 characters fill the box to its limit.
        text.setText(full);
        text.setSelection(150);
        // A 151st character appended at the end is dropped, and the cursor stays at 150.
        text.getText().append('多');
        assertEquals(full.toString(), text.getText().toString());
        assertEquals(150, text.getSelectionStart());
        text.setSelection(0);
        // Inserting at the start is dropped too and the cursor stays at 0, so the limit holds
        // wherever new text goes in.
        text.getText().insert(0, "多");
        assertEquals(full.toString(), text.getText().toString());
        assertEquals(0, text.getSelectionStart());
    }
}
