/*
 * Checks handbook save rules against a seeded backend, with a manual id saved in shared
 * preferences first. A form saved once is stored, and later saves update it. A check saved with
 * only some answers reopens with exactly those answers, and a restored check box can be cleared. A
 * date goes back in the format it is shown in, an empty manual list shows its prompt, and a report
 * cannot be saved without pictures. Each reload builds a fresh activity, so the values come back
 * from the server rather than from screen state.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.children.SecondInspectActivity;
import com.lorbedex.ddb.ui.children.SixthInspectActivity;
import com.lorbedex.ddb.ui.record.CreateReportActivity;
import com.lorbedex.ddb.ui.record.InspectActivity;
import com.lorbedex.ddb.ui.record.ManualListActivity;
import com.lorbedex.ddb.ui.record.SelfRecordActivity;
import com.lorbedex.ddb.ui.record.SeventhStageActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Handbook rules: a saved form is updated in place, an empty manual list says so, a report needs its pictures. */
@RunWith(RobolectricTestRunner.class)
public class HandbookRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // Assigned before every test, so seeds and lastParams refer to the backend of the running
        // test.
        backend = Backend.signedIn("13900000120");
    }

    @Test
    public void aSavedFormIsUpdatedNotStoredAgain() throws Exception {
        // Watching update from the start proves that the first save went out as a store.
        Records.Sent updateSent = Records.watch(backend, "PrePregnancy/update");
        // Saved before the activity is built, since each form reads MANUAL_ID when it opens.
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "MANUAL_ID", "B120");
        SelfRecordActivity first = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        type(first, R.id.pregnant_idea, "明年");
        first.findViewById(R.id.keep_record).performClick();
        Backend.await(first::isFinishing);
        // Only one save has happened so far, so no update may have been sent yet.
        updateSent.assertNothingNew();

        SelfRecordActivity second = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        // Proves that the first save reached the server and is read back before the text is
        // edited.
        Backend.await(() -> text(second, R.id.pregnant_idea).equals("明年"));
        type(second, R.id.pregnant_idea, "今年");
        second.findViewById(R.id.keep_record).performClick();
        Backend.await(second::isFinishing);
        String update = backend.lastParams("PrePregnancy/update");
        // The update must carry unique_id together with the new value.
        assertTrue(update.contains("\"pregnant_idea\":\"今年\"") && update.contains("\"unique_id\""));

        SelfRecordActivity third = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        // A third visit shows the updated value, not the first one.
        Backend.await(() -> text(third, R.id.pregnant_idea).equals("今年"));
    }

    @Test
    public void aCheckSavedWithoutItsAnswersIsKeptAndOpensAgain() throws Exception {
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "MANUAL_ID", "B121");
        SecondInspectActivity oneMonth = Robolectric.buildActivity(SecondInspectActivity.class).setup().get();
        type(oneMonth, R.id.weight_tv, "4.2");
        oneMonth.findViewById(R.id.second_stage_save).performClick();
        Backend.await(oneMonth::isFinishing);
        // Field names in the request are camelCase forms of the view ids. For example, weight_tv
        // is sent as weightTv.
        assertTrue(backend.lastParams("PrePregnancy/store").contains("\"weightTv\":\"4.2\""));

        SixthInspectActivity oneYear = Robolectric.buildActivity(SixthInspectActivity.class).setup().get();
        ((RadioButton) oneYear.findViewById(R.id.referral_no_rb)).setChecked(true);
        oneYear.findViewById(R.id.second_stage_save).performClick();
        Backend.await(oneYear::isFinishing);
        SixthInspectActivity again = Robolectric.buildActivity(SixthInspectActivity.class).setup().get();
        Backend.await(() -> ((RadioButton) again.findViewById(R.id.referral_no_rb)).isChecked());
        // The unanswered check question must stay unanswered on reload, rather than default to
        // normal.
        assertFalse(((RadioButton) again.findViewById(R.id.check_normal_rb)).isChecked());
    }

    @Test
    public void aRestoredCheckBoxIsUncheckedByOneTap() throws Exception {
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "MANUAL_ID", "B120");
        // The saved record holds the box's label text as its value, which must restore the box as
        // checked.
        backend.seed("PrePregnancy/get", "[{\"_id\":\"8\",\"seventhStageContraceptionMethodRb1\":\"计划生育指导\"}]");
        SeventhStageActivity form = Robolectric.buildActivity(SeventhStageActivity.class).setup().get();
        CheckBox guidance = form.findViewById(R.id.seventh_stage_contraception_method_rb_1);
        Backend.await(guidance::isChecked);
        guidance.performClick();
        // One tap must clear the restored box, so the restored state and the click handling have
        // to agree.
        assertFalse(guidance.isChecked());
    }

    @Test
    public void theCheckDateIsSavedAsShown() throws Exception {
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "MANUAL_ID", "B120");
        // The date is seeded in exactly the 年月日 form the screen displays.
        backend.seed("PrePregnancy/get", "[{\"_id\":\"7\",\"inspectDate\":\"2024年05月01日\"}]");
        InspectActivity check = Robolectric.buildActivity(InspectActivity.class).setup().get();
        Backend.await(() -> text(check, R.id.inspect_date).equals("2024年05月01日"));
        check.findViewById(R.id.keep_record).performClick();
        Backend.await(() -> backend.lastParams("PrePregnancy/update") != null);
        // Saving without edits must send the date text unchanged, not converted to another format.
        assertTrue(backend.lastParams("PrePregnancy/update").contains("\"inspectDate\":\"2024年05月01日\""));
    }

    @Test
    public void noManualShowsHowToCreateOne() throws Exception {
        // An empty array means this user has no manuals.
        backend.seed("UserBook/get", "[]");
        ManualListActivity list = Robolectric.buildActivity(ManualListActivity.class).setup().get();
        // Checks only the opening of the prompt text.
        Backend.await(() -> text(list, R.id.textView).startsWith("您还没有创建过母子健康手册"));
    }

    @Test
    public void aReportIsNotSavedWithoutPictures() throws Exception {
        Activity report = Robolectric.buildActivity(CreateReportActivity.class).setup().get();
        type(report, R.id.report_name_tv, "血常规");
        type(report, R.id.date_tv, "2024-05-01");
        // Name and date are filled but no picture is uploaded, so the picture rule is the only one
        // left to refuse.
        report.findViewById(R.id.save_btn).performClick();
        assertEquals("请上传报告图片", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertTrue(!report.isFinishing());
    }
}
