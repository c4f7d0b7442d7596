/*
 * Robolectric tests drive the consultation screens by clicking real views against a seeded
 * backend, then check toasts, visibility, started activities and the parameters each endpoint last
 * received. Each test signs in with its own phone number and seeds responses through DoctorData or
 * seed. It opens a first screen with Screens.open and takes each screen that screen starts from
 * Screens.next. Robolectric does not pass results between activities, so the helpers hand a child
 * screen's result back with receiveResult. PayTask keeps static state, which the After hook
 * resets.
 */
package com.lorbedex.ddb.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.diagnosis.AlDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.AskAgainActivity;
import com.lorbedex.ddb.restructure.diagnosis.DtDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.InputSymptomActivity;
import com.lorbedex.ddb.restructure.diagnosis.MorePlActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyOrderWzActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyTxActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyWzDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZxResultActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisDetailsActivity;
import com.lorbedex.ddb.restructure.diagnosis.PayCallActivity;
import com.lorbedex.ddb.restructure.diagnosis.WzCommentActivity;
import com.lorbedex.ddb.restructure.diagnosis.fragment.AllFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.CloseFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.PaymentFragment;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.HzListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultation's rules: services, payment, the symptom form, a closed consultation and the order centre. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationRulesTest {

    /**
     * Runs after every test so that PayTask state from one test cannot change the payment outcome
     * in the next.
     */
    @After
    public void unpaid() {
        PayTask.reset();
    }

    /**
     * Both ids are put as ints; the PayCallActivity test passes the same doctor and item ids
     * directly.
     */
    private static Intent doctorPage() {
        return new Intent(RuntimeEnvironment.getApplication(), OnlineDiagnosisDetailsActivity.class)
                .putExtra("doctor_id", 7).putExtra("type_item_id", 3);
    }

    @Test
    public void theDoctorPageOpensItsCasesReviewsAndPosts() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000012");
        DoctorData.seedDoctor(b, true);
        b.seed("re/api/idoctor/case_details", """
                {"pic_url":"http://127.0.0.1/","doctor_head_img":"d.png","user_head_image":"u.png","order_info":{"is_heart":false},
                 "cases_details":[{"type":1,"msg_type":"consult","count":1,"content":"宝宝发热两天","images":[],"send_time":"10:00"},
                  {"type":2,"msg_type":"text","content":"先物理降温","send_time":"10:20"}]}""");
        b.seed("re/api/idoctor/assess_list", """
                {"pic_url":"http://127.0.0.1/","notice":"评价来自真实用户","virtual_assess":[{"name":"赵妈妈","comment":"解答清楚","star":"5","comment_time":"2024-02-01"}]}""");
        b.seed("re/api/idoctor/dynamic_show", """
                {"file_url":"http://127.0.0.1/","dynamic":{"title":"秋季腹泻","content":"注意补液，少量多次","addtime":"2024-01-03","images":[],"label_name":["科普"],"view":"88"}}""");
        OnlineDiagnosisDetailsActivity doctor = Screens.open(OnlineDiagnosisDetailsActivity.class, doctorPage());
        // The doctor page fills its lists asynchronously, so the test waits for the post text
        // before calling getChildAt(0) on any list.
        Backend.await(() -> DoctorData.text(doctor).contains("秋季腹泻"));

        ((RecyclerView) doctor.findViewById(R.id.list_al)).getChildAt(0).performClick();
        // All three detail screens are started from the doctor page, so each Screens.next call
        // takes the activity started by the click just before it.
        AlDetailsNewActivity kase = Screens.next(doctor, AlDetailsNewActivity.class);
        Backend.await(() -> DoctorData.text(kase).contains("先物理降温"));

        doctor.findViewById(R.id.more_pl).performClick();
        MorePlActivity reviews = Screens.next(doctor, MorePlActivity.class);
        Backend.await(() -> DoctorData.text(reviews).contains("解答清楚"));

        ((RecyclerView) doctor.findViewById(R.id.list_dt)).getChildAt(0).performClick();
        DtDetailsNewActivity post = Screens.next(doctor, DtDetailsNewActivity.class);
        Backend.await(() -> DoctorData.text(post).contains("注意补液，少量多次"));
    }

    @Test
    public void withoutAnOpenServiceTheDoctorCannotBeConsulted() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000013");
        // Passing false seeds the doctor so that the page shows the service as not yet open.
        DoctorData.seedDoctor(b, false);
        OnlineDiagnosisDetailsActivity doctor = Screens.open(OnlineDiagnosisDetailsActivity.class, doctorPage());
        Backend.await(() -> DoctorData.text(doctor).contains("暂未开通"));
        // Tapping call with no service chosen gives the choose-service toast, and tapping the only
        // service row gives the not-open toast instead of opening anything.
        doctor.findViewById(R.id.call).performClick();
        assertEquals("请选择服务！", ShadowToast.getTextOfLatestToast());
        DoctorData.tapRow((GridView) doctor.findViewById(R.id.my_fw), 0);
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(doctor).getNextStartedActivity());
    }

    @Test
    public void anUnpaidOrderNeverReachesTheDoctor() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000014");
        DoctorData.seedDoctor(b, true);
        DoctorData.seedSymptomForm(b);
        PayCallActivity pay = Screens.open(PayCallActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayCallActivity.class)
                .putExtra("doctor_id", 7).putExtra("type_item_id", 3).putExtra("service_type_id", 2));
        // Waiting for the total of 30 ensures the order loaded before the pay row is tapped.
        Backend.await(() -> DoctorData.text(pay).contains("合计：30元"));
        Screens.installAlipay();
        pay.findViewById(R.id.pay_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Paying with no method picked must give the choose-method toast and leave the sheet open,
        // so the same sheet is used again below.
        sheet.findViewById(R.id.pay).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay).performClick();
        // No outcome is set on PayTask here, and the failure toast shows the test expects payment
        // to fail.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Even a form opened for that order (the order centre's "去咨询") sends nothing on.
        String order = Backend.lastPosted(b, "re/api/golden_common/pay_order", "order_id");
        InputSymptomActivity form = Screens.open(InputSymptomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputSymptomActivity.class).putExtra("order_id", order));
        choosePatient(form);
        ((EditText) form.findViewById(R.id.content_et)).setText("宝宝发热");
        form.findViewById(R.id.call).performClick();
        // The send still goes out with the order id, so the checks below only hold if the form
        // then refuses to move on.
        Backend.await(() -> String.valueOf(b.lastParams("re/api/idoctor_consult_send")).contains(order));
        // Waits until the latest dialog is dismissed, so the request has finished before the test
        // checks that no screen was started.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theSymptomFormNeedsAPatientAndADescription() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000015");
        DoctorData.seedSymptomForm(b);
        InputSymptomActivity form = Screens.open(InputSymptomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputSymptomActivity.class).putExtra("order_id", "1"));
        // Checks run in order: with neither field filled, only the patient toast shows; after a
        // patient is chosen, the content toast shows.
        form.findViewById(R.id.call).performClick();
        assertEquals("请选择患者！", ShadowToast.getTextOfLatestToast());
        choosePatient(form);
        form.findViewById(R.id.call).performClick();
        assertEquals("请输入咨询内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSymptomFormSendsOnlyTheFetalHeartRecordTicked() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000020");
        DoctorData.seedSymptomForm(b);
        // Seeds records 41 and 42; ticking the second must send only id 42, e.g. "hearts":[42] and
        // not [41,42].
        seedTwoRecords(b);
        InputSymptomActivity form = Screens.open(InputSymptomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputSymptomActivity.class).putExtra("order_id", "100020"));
        choosePatient(form);
        tickSecondRecord(form);
        ((EditText) form.findViewById(R.id.content_et)).setText("宝宝发热两天");
        form.findViewById(R.id.call).performClick();
        // The form finishes only after a successful send, which needs the order that
        // seedTwoRecords marks as paid.
        Backend.await(form::isFinishing);
        String sent = b.lastParams("re/api/idoctor_consult_send");
        assertTrue(sent, sent.contains("\"hearts\":[42]"));
    }

    @Test
    public void aFollowUpSendsTheFetalHeartRecordTicked() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000021");
        // The follow-up screen needs no symptom form seed, only the records and the paid order.
        seedTwoRecords(b);
        AskAgainActivity again = Screens.open(AskAgainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskAgainActivity.class).putExtra("order_id", "100020"));
        tickSecondRecord(again);
        ((EditText) again.findViewById(R.id.ms_et)).setText("胎心这样正常吗");
        again.findViewById(R.id.call).performClick();
        Backend.await(again::isFinishing);
        String sent = b.lastParams("re/api/idoctor_consult_send");
        assertTrue(sent, sent.contains("\"hearts\":[42]"));
    }

    @Test
    public void aClosedConsultationTakesNoMoreQuestions() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000016");
        // Passing false seeds an answer for a consultation that has already ended.
        DoctorData.seedAnswer(b, false);
        MyZxResultActivity answer = Screens.open(MyZxResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyZxResultActivity.class).putExtra("order_id", "1"));
        Backend.await(() -> DoctorData.text(answer).contains("多喝水，观察体温"));
        assertTrue(DoctorData.text(answer).contains("咨询结束"));
        // Both the call view and cui_tv must be GONE once the consultation has ended.
        assertEquals(View.GONE, answer.findViewById(R.id.call).getVisibility());
        assertEquals(View.GONE, answer.findViewById(R.id.cui_tv).getVisibility());
    }

    @Test
    public void aPendingOrderStaysUnpaidUntilPaidAndCanBeCancelled() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000017");
        // Seeds a mixed list in which one order is pending, two orders exist in all and one is
        // closed, as the counts below check.
        DoctorData.seedOrders(b, 1, 0);
        MainNewActivity main = Screens.open(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        main.findViewById(R.id.tab_me_rl).performClick();
        Backend.await(() -> DoctorData.text(main).contains("李妈妈"));
        main.findViewById(R.id.dzf_ll).performClick();
        MyOrderWzActivity orders = Screens.next(main, MyOrderWzActivity.class);
        ViewPager tabs = orders.findViewById(R.id.main_vp);
        // The dzf_ll entry opens the order centre on pager item 1, not on the first tab.
        assertEquals(1, tabs.getCurrentItem());
        ListView pending = orderList(orders, PaymentFragment.class);
        ListView all = orderList(orders, AllFragment.class);
        ListView closed = orderList(orders, CloseFragment.class);
        // Each tab loads its own list, so the three counts are awaited together before a row is
        // tapped.
        Backend.await(() -> pending.getCount() == 1 && all.getCount() == 2 && closed.getCount() == 1);
        DoctorData.tapRow(pending, 0);

        MyWzDetailsNewActivity details = Screens.next(orders, MyWzDetailsNewActivity.class);
        Backend.await(() -> DoctorData.text(details).contains("WZ100020"));
        assertTrue(DoctorData.text(details).contains("待支付"));
        Screens.installAlipay();
        details.findViewById(R.id.qzf_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment must still have posted order 100020 to wei_pay, and nothing may be
        // started from the details screen.
        assertEquals("100020", Backend.lastPosted(b, "re/api/golden_common/wei_pay", "order_id"));
        assertNull(shadowOf(details).getNextStartedActivity());

        // Cancelling finishes the details screen, shows the cancelled toast and posts the order id
        // to order_cancel.
        details.findViewById(R.id.qxdd_tv).performClick();
        Backend.await(details::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(b.lastParams("re/api/golden_common/order_cancel").contains("100020"));
    }

    @Test
    public void aPaidOrderLeadsToTheSymptomForm() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000018");
        DoctorData.seedOrders(b, 2, 1);
        DoctorData.seedSymptomForm(b);
        MyWzDetailsNewActivity details = Screens.open(MyWzDetailsNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWzDetailsNewActivity.class).putExtra("order_id", "100020"));
        // Once the order shows as ready for use, the pay button qzf_tv must be hidden and jcz_ll
        // must open the form for the same order id.
        Backend.await(() -> DoctorData.text(details).contains("待使用"));
        assertEquals(View.GONE, details.findViewById(R.id.qzf_tv).getVisibility());
        details.findViewById(R.id.jcz_ll).performClick();
        InputSymptomActivity form = Screens.next(details, InputSymptomActivity.class);
        assertEquals("100020", form.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void aFinishedOrderIsRated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000019");
        DoctorData.seedOrders(b, 3, 2);
        DoctorData.seedAnswer(b, false);
        MyWzDetailsNewActivity details = Screens.open(MyWzDetailsNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWzDetailsNewActivity.class).putExtra("order_id", "100020"));
        Backend.await(() -> DoctorData.text(details).contains("待评价"));
        details.findViewById(R.id.qpl_ll).performClick();
        WzCommentActivity rate = Screens.next(details, WzCommentActivity.class);
        assertTrue(DoctorData.text(rate).contains("图文问诊"));
        rate.findViewById(R.id.title_right_tv).performClick();
        // Submitting an empty rating only gives the enter-comment toast.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.jwbs_et)).setText("医生很专业");
        rate.findViewById(R.id.title_right_tv).performClick();
        Backend.await(rate::isFinishing);
        String rating = b.lastParams("re/api/golden_common/assess_add");
        // No star is tapped, so the posted "star":10 is the value the screen sends by default.
        assertTrue(rating, rating.contains("\"star\":10") && rating.contains("医生很专业") && rating.contains("100020"));

        // Returns the rating screen's result to the details screen before ckbg_tv is tapped.
        shadowOf(details).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        details.findViewById(R.id.ckbg_tv).performClick();
        MyZxResultActivity answer = Screens.next(details, MyZxResultActivity.class);
        Backend.await(() -> DoctorData.text(answer).contains("多喝水，观察体温"));
    }

    /** The order list of one tab of the order centre. */
    private static ListView orderList(MyOrderWzActivity orders, Class<? extends Fragment> tab) {
        // Looks through the fragments attached to the order centre and returns the lv list of the
        // first fragment of the given class.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // getView must already exist, so this is only called after the order centre has
            // opened.
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.lv);
        }
        // Fails the test with the tab's class name when no fragment of that class is attached.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Order 100020 paid, with the fetal-heart section on, and two fetal-heart records kept. */
    private static void seedTwoRecords(BackendStandIn b) {
        // is_heart 1 makes the form show the fetal-heart row that tickSecondRecord waits for.
        b.seed("re/api/idoctor_consult_order", """
                {"is_heart":1,"notice":"请详细描述宝宝的症状"}""");
        b.setAesKey("re/api/fetal_heart/past_list", "YOUR_AES_KEY_16B");
        b.seed("re/api/fetal_heart/past_list", """
                {"past_list":[{"id":41,"date_tv":"2024-03-01 10:00","time_long":"20分钟","date_list":[]},
                 {"id":42,"date_tv":"2024-03-02 10:00","time_long":"30分钟","date_list":[]}]}""");
        // Marks order 100020 as paid, which lets a send for it finish the form.
        b.setPaid("100020", true);
    }

    /** From the form's fetal-heart row, ticks the second record of the list it opens and returns it. */
    private static void tickSecondRecord(Activity form) throws Exception {
        // The row appears only after the form's order data arrives, so the test waits until it is
        // shown before clicking it.
        Backend.await(() -> form.findViewById(R.id.txjhsj_ll).isShown());
        form.findViewById(R.id.txjhsj_ll).performClick();
        MyTxActivity records = Screens.next(form, MyTxActivity.class);
        RecyclerView list = records.findViewById(R.id.list_jl);
        // Position 1 has a view holder only once the list has bound both records.
        Backend.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.jl_check).performClick();
        records.findViewById(R.id.call).performClick();
        // Returns the record list's result to the form, as a finishing child would, so that the
        // next send carries the ticked id.
        shadowOf(form).receiveResult(records.getIntent(), shadowOf(records).getResultCode(), shadowOf(records).getResultIntent());
    }

    /** Picks the user's only patient in the patient list the form opens. */
    private static void choosePatient(InputSymptomActivity form) throws Exception {
        form.findViewById(R.id.hz_select_ll).performClick();
        HzListActivity patients = Screens.next(form, HzListActivity.class);
        // Waits for exactly one row, the single patient seeded for the user, before selecting row
        // 0.
        Backend.await(() -> ((ListView) patients.findViewById(R.id.lv)).getCount() == 1);
        DoctorData.row((ListView) patients.findViewById(R.id.lv), 0).findViewById(R.id.select_ll).performClick();
        // Returns the patient list's result to the form; without it, the form would still report
        // that no patient was chosen.
        shadowOf(form).receiveResult(patients.getIntent(), shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
    }
}
