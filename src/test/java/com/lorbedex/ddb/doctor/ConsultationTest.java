/*
 * Walks one paid consultation end to end. It goes from the doctor tab through a department's list
 * and a doctor's page to payment with a coupon. Then come the symptom form with a patient and a
 * picked picture, the doctor's answer, an urge and a follow-up question. Every step waits with
 * Backend.await for seeded text or a started screen, and the order is marked paid between payment
 * and the form.
 */
package com.lorbedex.ddb.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.diagnosis.AskAgainActivity;
import com.lorbedex.ddb.restructure.diagnosis.InputSymptomActivity;
import com.lorbedex.ddb.restructure.diagnosis.MyZxResultActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisDetailsActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisListActivity;
import com.lorbedex.ddb.restructure.diagnosis.PayCallActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.me.HzListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the doctor tab to a department's doctors, a doctor's page, payment, the symptom form
 * with a patient and a picture, the doctor's answer, an urge and a follow-up question.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

    /**
     * Clears the successful payment outcome this test sets.
     */
    @After
    public void unpaid() {
        PayTask.reset();
    }

    @Test
    public void paidConsultationGetsTheDoctorsAnswerAndAFollowUp() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000011");
        DoctorData.seedDoctorTab(b);
        DoctorData.seedDoctor(b, true);
        DoctorData.seedSymptomForm(b);
        // true keeps the consultation open, so the answer screen offers both the urge and the
        // follow-up.
        DoctorData.seedAnswer(b, true);

        MainNewActivity main = DoctorData.doctorTab();
        // Texts are joined by '|', so this checks that the recommended heading is directly
        // followed by the recommended doctor's name.
        assertTrue(DoctorData.text(main).contains("推荐医生|王医生|"));
        // Row 0 of the department grid is the only seeded department.
        DoctorData.tapRow((GridView) main.findViewById(R.id.mk_up_gv), 0);
        OnlineDiagnosisListActivity list = Screens.next(main, OnlineDiagnosisListActivity.class);
        Backend.await(() -> DoctorData.text(list).contains("擅长：发热、咳嗽"));
        DoctorData.tapRow((ListView) list.findViewById(R.id.lv), 0);

        OnlineDiagnosisDetailsActivity doctor = Screens.next(list, OnlineDiagnosisDetailsActivity.class);
        Backend.await(() -> DoctorData.text(doctor).contains("医生介绍：从医二十年"));
        String page = DoctorData.text(doctor);
        // The page's case, review, post and the text service's remark all come from doctor_xq.
        assertTrue(page, page.contains("宝宝发热") && page.contains("很耐心") && page.contains("秋季腹泻") && page.contains("24小时内回复"));
        doctor.findViewById(R.id.call).performClick();

        PayCallActivity pay = Screens.next(doctor, PayCallActivity.class);
        Backend.await(() -> DoctorData.text(pay).contains("合计：30元"));
        // Choosing the seeded coupon (id 9, worth 10) lowers the total from 30 to 20.
        DoctorData.tapRow((ListView) pay.findViewById(R.id.my_lv), 0);
        assertEquals("合计：20元", ((TextView) pay.findViewById(R.id.hj_price_tv)).getText().toString());
        Screens.installAlipay();
        // Makes the next payment succeed, so the pay screen moves on to the symptom form.
        PayTask.setOutcome("9000", "", "");
        pay.findViewById(R.id.pay_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.zfb_ll).performClick();
        sheet.findViewById(R.id.pay).performClick();
        // Waits for a started screen rather than a toast, because success moves on.
        Backend.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The chosen coupon's id travels in the pay_order request.
        assertEquals("9", com.google.gson.JsonParser.parseString(b.lastParams("re/api/golden_common/pay_order")).getAsJsonObject().get("coupon_id").getAsString());
        // Marks the posted order paid; without it the form's send keeps the user on the form, as
        // ConsultationRulesTest shows.
        b.setPaid(Backend.lastPosted(b, "re/api/golden_common/pay_order", "order_id"), true);

        InputSymptomActivity form = Screens.next(pay, InputSymptomActivity.class);
        Backend.await(() -> DoctorData.text(form).contains("请详细描述宝宝的症状"));
        form.findViewById(R.id.hz_select_ll).performClick();
        HzListActivity patients = Screens.next(form, HzListActivity.class);
        Backend.await(() -> ((ListView) patients.findViewById(R.id.lv)).getCount() == 1);
        DoctorData.row((ListView) patients.findViewById(R.id.lv), 0).findViewById(R.id.select_ll).performClick();
        shadowOf(form).receiveResult(patients.getIntent(), shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
        // The selected patient's name from idoctor_baby is shown on the form.
        assertEquals("小宝", ((TextView) form.findViewById(R.id.hz_select_tv)).getText().toString());
        pickPicture(form);
        ((EditText) form.findViewById(R.id.content_et)).setText("宝宝发热两天");
        form.findViewById(R.id.call).performClick();

        // The answer screen starts only after the send's reply, so it is awaited rather than taken
        // at once.
        MyZxResultActivity answer = Screens.awaitNext(form, MyZxResultActivity.class);
        Backend.await(() -> DoctorData.text(answer).contains("多喝水，观察体温"));
        // The picked picture is posted as an images[] file part carrying a name.
        assertTrue(b.lastParams("re/api/idoctor_consult_send").contains("\"images[]\":{\"name\""));
        answer.findViewById(R.id.cui_tv).performClick();
        // The urge shows a toast and a note on the answer screen.
        Backend.await(() -> "催单已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DoctorData.text(answer).contains("您已催促医生尽快回复"));

        answer.findViewById(R.id.call).performClick();
        AskAgainActivity again = Screens.next(answer, AskAgainActivity.class);
        ((EditText) again.findViewById(R.id.ms_et)).setText("还在发热怎么办");
        again.findViewById(R.id.call).performClick();
        // The follow-up screen closes once its question is sent to the same consult_send path.
        Backend.await(again::isFinishing);
        assertTrue(b.lastParams("re/api/idoctor_consult_send").contains("还在发热怎么办"));
    }

    /** The picture the user picks in the picker, as the picker answers the form. */
    private static void pickPicture(InputSymptomActivity form) throws Exception {
        // Storage reading is granted before the tap on grid row 0 that starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        DoctorData.tapRow((GridView) form.findViewById(R.id.gridView), 0);
        Intent picker = shadowOf(form).getNextStartedActivity();
        // A real three-byte file, so any code that opens the path finds it.
        File photo = File.createTempFile("symptom", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath(), 1, "image/png");
        // The compressed path is the same file, so whichever path the form reads exists.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media)));
        // Answers the picker's intent with RESULT_OK and a one-item selection under the picker's
        // result key, as the picker itself would.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, data);
    }
}
