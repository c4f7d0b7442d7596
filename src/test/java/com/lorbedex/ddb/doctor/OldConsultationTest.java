/*
 * This test walks one signed-in user through a complete paid text consultation. It starts at the
 * doctor tab's banner and goes through the coupon dialog, the pediatrics list, the agreement and
 * the Alipay payment. It then covers choosing a patient, submitting the form, the records, the
 * doctor's reply with its voice answer, a follow-up question and customer service. Every step
 * waits with Backend.await for asynchronous loads, then uses Screens.next to take the activity the
 * previous screen started. fragmentView finds the view of a fragment hosted by a screen.
 */
package com.lorbedex.ddb.doctor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.diagnosis.DoctorDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.EntryProblemActivity;
import com.lorbedex.ddb.restructure.diagnosis.HzChoiceActivity;
import com.lorbedex.ddb.restructure.diagnosis.LxkfActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisHomePageNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.ReplyActivity;
import com.lorbedex.ddb.restructure.diagnosis.TwInformationActivity;
import com.lorbedex.ddb.restructure.diagnosis.WzRecordActivity;
import com.lorbedex.ddb.restructure.diagnosis.fragment.EkFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.TwFragment;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor tab's banner opens the consultation home (coupon, pediatrics doctors); a doctor's
 * page with its agreement; a paid text consultation with a patient; the records, the doctor's
 * reply, a follow-up question and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class OldConsultationTest {

    /**
     * Clears any payment outcome so that "9000" set here does not make payments succeed in later
     * tests.
     */
    @After
    public void unpaid() {
        PayTask.reset();
    }

    @Test
    public void paidTextConsultationIsAnsweredAndFollowedUp() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000021");
        // Seeds the doctor tab, the consultation home and the records before any screen opens,
        // because each screen loads its data as soon as it starts.
        DoctorData.seedDoctorTab(b);
        DoctorData.seedOldHome(b, 1, 1);
        DoctorData.seedRecords(b, 2, 2);

        MainNewActivity main = DoctorData.doctorTab();
        // The banner list fills asynchronously; clicking before its one child exists would fail.
        Backend.await(() -> ((RecyclerView) main.findViewById(R.id.list_img)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.list_img)).getChildAt(0).performClick();
        OnlineDiagnosisHomePageNewActivity home = Screens.next(main, OnlineDiagnosisHomePageNewActivity.class);
        // The home page shows the coupon dialog and the doctor list independently, so both are
        // awaited together.
        Backend.await(() -> Screens.dialogWith(R.id.price_small) != null && DoctorData.text(home).contains("擅长：发热"));
        Screens.dialogWith(R.id.price_small).findViewById(R.id.ok).performClick();
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting the coupon must post receive_coupon, not just show the success toast.
        assertTrue(b.lastParams("cb/doctor_user/doctor2/receive_coupon") != null);

        // The pediatrics doctors live in EkFragment's list, reached through fragmentView.
        RecyclerView pediatrics = fragmentView(home, EkFragment.class).findViewById(R.id.list_analysis);
        pediatrics.getChildAt(0).performClick();
        DoctorDetailsNewActivity doctor = Screens.next(home, DoctorDetailsNewActivity.class);
        // Accepting the agreement here stores the flag that doctorPage in the rules tests sets
        // directly.
        Screens.dialogWith(R.id.tv).findViewById(R.id.ok).performClick();
        assertTrue(SharedPreferenceHelper.getBoolean(doctor, "is_agree_agreement_online_diagnosis", false));
        Backend.await(() -> DoctorData.text(doctor).contains("介绍    十年儿科"));
        // DoctorData.text joins view texts with "|", so the text option and its ¥20 price appear
        // as adjacent items.
        assertTrue(DoctorData.text(doctor).contains("图文咨询|¥20|"));

        Screens.installAlipay();
        PayTask.setOutcome("9000", "", "");
        doctor.findViewById(R.id.tw_ll).performClick();
        Dialog sheet = Screens.dialogWith(R.id.pay_ok);
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay_ok).performClick();
        // The form starts only after the payment result arrives, so the test polls without
        // consuming the started Intent.
        Backend.await(() -> shadowOf(doctor).peekNextStartedActivity() != null);
        String order = Backend.lastPosted(b, "cb/doctor_user/order2/add_order", "order_id");
        // Marks the new order as paid, so the form's later submission is accepted.
        // anUnpaidOrdersFormReachesNoDoctor covers the opposite case.
        b.setPaid(order, true);

        TwInformationActivity form = Screens.next(doctor, TwInformationActivity.class);
        assertEquals(order, form.getIntent().getStringExtra("order_id"));
        Backend.await(() -> DoctorData.text(form).contains("张医生"));
        form.findViewById(R.id.hz_ll).performClick();
        HzChoiceActivity patients = Screens.next(form, HzChoiceActivity.class);
        Backend.await(() -> ((RecyclerView) patients.findViewById(R.id.list_analysis)).getChildCount() == 1);
        ((RecyclerView) patients.findViewById(R.id.list_analysis)).getChildAt(0).performClick();
        // Robolectric does not carry a result between activities by itself, so the chooser's
        // result code and Intent are handed to the form by hand.
        shadowOf(form).receiveResult(patients.getIntent(), shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
        assertEquals("小宝", ((TextView) form.findViewById(R.id.hz_name)).getText().toString());
        ((EditText) form.findViewById(R.id.wzms_et)).setText("宝宝咳嗽三天");
        form.findViewById(R.id.pay).performClick();
        // The success dialog appears only after add_order_info returns, so its appearance marks
        // the end of the submission.
        Backend.await(() -> Screens.dialogWith(R.id.look_ok) != null);
        String sent = b.lastParams("cb/doctor_user/order2/add_order_info");
        // The posted info must carry the chosen patient's id "31", the description and the paid
        // order's id.
        assertTrue(sent, sent.contains("\"baby_id\":\"31\"") && sent.contains("宝宝咳嗽三天") && sent.contains(order));
        assertTrue(DoctorData.text(Screens.dialogWith(R.id.look_ok).getWindow().getDecorView()).contains("信息提交成功"));
        // Confirming the success dialog is what opens the records screen.
        Screens.dialogWith(R.id.look_ok).findViewById(R.id.look_ok).performClick();

        WzRecordActivity records = Screens.next(form, WzRecordActivity.class);
        RecyclerView texts = fragmentView(records, TwFragment.class).findViewById(R.id.list_analysis);
        // Waits for the text-consultation list in TwFragment to hold the one seeded record, marked
        // as replied.
        Backend.await(() -> texts.getChildCount() == 1 && DoctorData.text(texts).contains("已回复"));
        texts.getChildAt(0).performClick();
        ReplyActivity reply = Screens.next(records, ReplyActivity.class);
        Backend.await(() -> DoctorData.text(reply).contains("多喝温水，观察两天"));
        assertTrue(DoctorData.text(reply).contains("免费继续追问（2）"));
        // The voice answer plays, its icon animating.
        RecyclerView answers = ((RecyclerView) reply.findViewById(R.id.list_analysis)).getChildAt(0).findViewById(R.id.list_analysis);
        // Registers the voice file's URL with ShadowMediaPlayer, giving it a 5000 ms duration and
        // no preparation delay. Without this, playing the URL would fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.getBaseUrl() + "voice/77.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The second item of the answer list holds the voice answer. Clicking it starts playback,
        // and its icon's AnimationDrawable must be running.
        answers.getChildAt(1).performClick();
        assertTrue(((AnimationDrawable) ((ImageView) answers.getChildAt(1).findViewById(R.id.img_lb)).getDrawable()).isRunning());

        reply.findViewById(R.id.send_ll).performClick();
        EntryProblemActivity followUp = Screens.next(reply, EntryProblemActivity.class);
        ((EditText) followUp.findViewById(R.id.wzms_et)).setText("还是咳嗽");
        followUp.findViewById(R.id.pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(followUp::isFinishing);
        assertTrue(b.lastParams("cb/doctorUAddOrderInfo").contains("还是咳嗽"));

        // The records screen is still open behind the follow-up, so its customer service button
        // can be used directly.
        records.findViewById(R.id.lxkf_img).performClick();
        LxkfActivity service = Screens.next(records, LxkfActivity.class);
        Backend.await(() -> DoctorData.text(service).contains("联系电话：4001234567"));
    }

    /**
     * Returns the view of the first fragment of the given class in the screen's support
     * FragmentManager. It throws AssertionError naming the class when no such fragment is
     * attached.
     */
    static android.view.View fragmentView(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
