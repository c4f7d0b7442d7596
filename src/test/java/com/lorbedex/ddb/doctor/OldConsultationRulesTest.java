/*
 * Robolectric tests click through the older doctor page, its payment sheets, the text and voice
 * forms and the reply rating dialog, then check toasts, dialogs, started activities and posted
 * parameters. doctorPage writes the agreement flag to shared preferences before opening the page
 * and waits for its data. textForm opens the text form for a given order. Dialogs are found with
 * Screens.dialogWith by a view id they contain. PayTask.setOutcome makes a payment succeed with
 * "9000"; without it, payments here end in the failure toast, and the After hook clears the
 * outcome.
 */
package com.lorbedex.ddb.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.diagnosis.DoctorDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.ReplyActivity;
import com.lorbedex.ddb.restructure.diagnosis.TwInformationActivity;
import com.lorbedex.ddb.restructure.diagnosis.VoiceConsultationActivity;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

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

/** The old consultation's rules: the agreement, payment, booked-out and vaccine doctors, the form, and rating. */
@RunWith(RobolectricTestRunner.class)
public class OldConsultationRulesTest {

    /**
     * setOutcome is a static call, so without this reset a success set in one test would let later
     * payments succeed.
     */
    @After
    public void unpaid() {
        PayTask.reset();
    }

    private static DoctorDetailsNewActivity doctorPage(boolean agreed) throws Exception {
        // The flag is saved before the page opens, so the page opens with the agreement either
        // already accepted or still pending.
        SharedPreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "is_agree_agreement_online_diagnosis", agreed);
        DoctorDetailsNewActivity doctor = Screens.open(DoctorDetailsNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsNewActivity.class)
                        .putExtra("doctor_id", "8").putExtra("doctor_type", "1"));
        // Waits for the doctor's profile text, so callers get a page whose data has loaded.
        Backend.await(() -> DoctorData.text(doctor).contains("十年儿科"));
        return doctor;
    }

    private static TwInformationActivity textForm(String order) throws Exception {
        TwInformationActivity form = Screens.open(TwInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwInformationActivity.class)
                        .putExtra("doctor_id", "8").putExtra("doctor_type", "1").putExtra("order_id", order));
        // Waits until the doctor's name shows, so the form's data has loaded before callers click.
        Backend.await(() -> DoctorData.text(form).contains("张医生"));
        return form;
    }

    @Test
    public void decliningTheAgreementClosesTheDoctorPage() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000022"), 1, 1);
        DoctorDetailsNewActivity doctor = doctorPage(false);
        Dialog agreement = Screens.dialogWith(R.id.tv);
        assertTrue(DoctorData.text(agreement.getWindow().getDecorView()).contains("《用户协议条款》和《用户须知》"));
        // Closing the agreement dialog without agreeing finishes the doctor page.
        agreement.findViewById(R.id.close).performClick();
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void aSectionTabScrollsToTheStartOfItsSection() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000021"), 1, 1);
        DoctorDetailsNewActivity doctor = doctorPage(true);
        // The tab views are the children of tl_2's first child, with index 1 the service section.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) doctor.findViewById(R.id.tl_2)).getChildAt(0);
        ScrollView page = doctor.findViewById(R.id.scrollView);
        tabs.getChildAt(1).performClick();
        // Tab 1 scrolls the page to the top of fw_ll and moves jrzs_vp to item 1; tab 0 returns
        // both to 0.
        assertEquals(doctor.findViewById(R.id.fw_ll).getTop(), page.getScrollY());
        assertEquals(1, ((ViewPager) doctor.findViewById(R.id.jrzs_vp)).getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, page.getScrollY());
        assertEquals(0, ((ViewPager) doctor.findViewById(R.id.jrzs_vp)).getCurrentItem());
    }

    @Test
    public void aCancelledPaymentOpensNoForm() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000023"), 1, 1);
        DoctorDetailsNewActivity doctor = doctorPage(true);
        Screens.installAlipay();
        doctor.findViewById(R.id.tw_ll).performClick();
        Dialog sheet = Screens.dialogWith(R.id.pay_ok);
        sheet.findViewById(R.id.pay_ok).performClick();
        // With no payment method picked, pay_ok only gives the choose-method toast.
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay_ok).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(doctor).getNextStartedActivity());
    }

    @Test
    public void paidVoiceConsultationOpensTheVoiceFormAndABookedOutVideoDoesNot() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000024"), 1, 1);
        DoctorDetailsNewActivity doctor = doctorPage(true);
        doctor.findViewById(R.id.sp_ll).performClick();
        // The booked-out video row shows only a tip dialog; the '|' characters are removed before
        // comparing its text.
        assertEquals("今日医生预约已满", DoctorData.text(Screens.dialogWith(R.id.tip_tv).getWindow().getDecorView()).replace("|", ""));

        Screens.installAlipay();
        // "9000" is the outcome that makes the Alipay payment below succeed and open the voice
        // form.
        PayTask.setOutcome("9000", "", "");
        doctor.findViewById(R.id.yy_ll).performClick();
        Dialog sheet = Screens.dialogWith(R.id.pay_ok);
        assertTrue(DoctorData.text(sheet.getWindow().getDecorView()).contains("¥40.00"));
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay_ok).performClick();
        Backend.await(() -> shadowOf(doctor).peekNextStartedActivity() != null);
        VoiceConsultationActivity voice = Screens.next(doctor, VoiceConsultationActivity.class);
        // The voice form's order id must equal the one posted to add_order, and that post must
        // carry "type":"2".
        assertEquals(Backend.lastPosted(b(), "cb/doctor_user/order2/add_order", "order_id"), voice.getIntent().getStringExtra("order_id"));
        assertTrue(b().lastParams("cb/doctor_user/order2/add_order").contains("\"type\":\"2\""));
        Backend.await(() -> DoctorData.text(voice).contains("张医生"));
    }

    @Test
    public void aCouponUsedOnOnePaymentLeavesTheNextSheetAtTheFullPrice() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000020");
        DoctorData.seedOldHome(b, 1, 1);
        // Reads the seeded page back through its endpoint and keeps the result object, so the
        // coupon can be added to a copy.
        JsonObject page = JsonParser.parseString(Backend.call(b.getBaseUrl() + "cb/doctor_user/Doctor2/index_xq", null)).getAsJsonObject().getAsJsonObject("result");
        String withoutCoupon = page.toString();
        // Adds coupon 5 worth 10, and choosing it on the sheet must show ¥10.00.
        page.add("user_coupon", JsonParser.parseString("{\"id\":\"5\",\"money\":\"10\"}"));
        b.seed("cb/doctor_user/Doctor2/index_xq", page.toString());
        DoctorDetailsNewActivity doctor = doctorPage(true);
        Screens.installAlipay();
        PayTask.setOutcome("9000", "", "");
        doctor.findViewById(R.id.tw_ll).performClick();
        Dialog sheet = Screens.dialogWith(R.id.pay_ok);
        sheet.findViewById(R.id.yhq_ll).performClick();
        assertTrue(DoctorData.text(sheet.getWindow().getDecorView()).contains("¥10.00"));
        sheet.findViewById(R.id.zfb_ll).performClick();
        // This order uses the coupon up, so the page reloaded after paying has none.
        b.seed("cb/doctor_user/Doctor2/index_xq", withoutCoupon);
        // The coupon-free page is seeded before pay_ok, since the page reloads after paying.
        sheet.findViewById(R.id.pay_ok).performClick();
        Backend.await(() -> shadowOf(doctor).peekNextStartedActivity() != null);
        assertEquals("5", Backend.lastPosted(b, "cb/doctor_user/order2/add_order", "coupon_id"));
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        doctor.findViewById(R.id.yy_ll).performClick();
        // A new sheet for yy_ll shows the full ¥40.00, since the reloaded page has no coupon.
        assertTrue(DoctorData.text(Screens.dialogWith(R.id.pay_ok).getWindow().getDecorView()).contains("¥40.00"));
    }

    @Test
    public void aVaccineDoctorAsksForTheVaccinePackageFirst() throws Exception {
        // The last argument 2 seeds a vaccine doctor, whose text consultation first asks for the
        // vaccine package.
        DoctorData.seedOldHome(Backend.signedIn("13800000025"), 1, 2);
        DoctorDetailsNewActivity doctor = doctorPage(true);
        doctor.findViewById(R.id.tw_ll).performClick();
        Screens.dialogWith(R.id.xczs_ll).findViewById(R.id.pay).performClick();
        // Confirming the package dialog starts VaccineMainActivity and finishes the doctor page.
        assertEquals(VaccineMainActivity.class.getName(), shadowOf(doctor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void theFormNeedsAPatientADescriptionAndTheHistoryAsked() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000026"), 1, 1);
        TwInformationActivity form = textForm("1");
        form.findViewById(R.id.pay).performClick();
        assertEquals("请选择患者信息", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.hz_ll).performClick();
        // Delivers the patient result directly, with name and id extras, instead of driving a
        // patient list screen.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "小宝").putExtra("id", "31"));
        form.findViewById(R.id.pay).performClick();
        assertEquals("请输入问诊描述", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.wzms_et)).setText("宝宝咳嗽");
        // Clicking jwbs_y with no history typed makes the third check fail with the history toast.
        form.findViewById(R.id.jwbs_y).performClick();
        form.findViewById(R.id.pay).performClick();
        assertEquals("请输入既往病史", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrdersFormReachesNoDoctor() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000027");
        DoctorData.seedOldHome(b, 1, 1);
        TwInformationActivity form = textForm("999001");
        form.findViewById(R.id.hz_ll).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "小宝").putExtra("id", "31"));
        ((EditText) form.findViewById(R.id.wzms_et)).setText("宝宝咳嗽");
        form.findViewById(R.id.pay).performClick();
        // The form still posts to add_order_info with order 999001, so the checks below test what
        // happens after that post.
        Backend.await(() -> String.valueOf(b.lastParams("cb/doctor_user/order2/add_order_info")).contains("999001"));
        Backend.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // No dialog with look_ok may appear, and the form must stay open.
        assertNull(Screens.dialogWith(R.id.look_ok));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFinishedConsultationIsRated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000028");
        // Seeds records so that reply 77 is a finished consultation that can be rated.
        DoctorData.seedRecords(b, 3, 0);
        ReplyActivity reply = Screens.open(ReplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("id", "77"));
        Backend.await(() -> DoctorData.text(reply).contains("医生评论"));
        reply.findViewById(R.id.send_ll).performClick();
        Dialog rating = Screens.dialogWith(R.id.star_one);
        rating.findViewById(R.id.send).performClick();
        // An empty comment only gives the enter-comment toast, and the dialog stays open for the
        // second try.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rating.findViewById(R.id.wzms_et)).setText("回复很及时");
        rating.findViewById(R.id.send).performClick();
        Backend.await(() -> b.lastParams("cb/doctorUAddAssess") != null);
        String sent = b.lastParams("cb/doctorUAddAssess");
        // No star is tapped, so "num":"10" is the default sent with the comment and order 77.
        assertTrue(sent, sent.contains("回复很及时") && sent.contains("\"num\":\"10\"") && sent.contains("\"order_id\":\"77\""));
    }

    @Test
    public void aFullDescriptionTakesNoMoreTextAndKeepsTheCursor() throws Exception {
        DoctorData.seedOldHome(Backend.signedIn("13800000029"), 1, 1);
        VoiceConsultationActivity voice = Screens.open(VoiceConsultationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceConsultationActivity.class)
                        .putExtra("doctor_id", "8").putExtra("doctor_type", "1").putExtra("order_id", "1"));
        EditText description = voice.findViewById(R.id.wzms_et);
        // Builds a 500-character string by replacing each zero char of a new array with the same
        // character.
        String full = new String(new char[500]).replace('\0', '咳');
        description.setText(full);
        description.setSelection(500);
        // At 500 characters the field rejects an insert at the end and the cursor stays at 500; an
        // insert at 0 is also rejected and the cursor stays at 0.
        description.getText().insert(500, "嗽");
        assertEquals(full, description.getText().toString());
        assertEquals(500, description.getSelectionStart());
        description.setSelection(0);
        description.getText().insert(0, "嗽");
        assertEquals(full, description.getText().toString());
        assertEquals(0, description.getSelectionStart());
    }

    /**
     * Gets the backend from Backend.start() for the voice test, which keeps no local handle to it.
     */
    private static BackendStandIn b() throws Exception {
        return Backend.start();
    }
}
