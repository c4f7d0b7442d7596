/*
 * Robolectric tests that walk the maternal-child handbook screens end to end against a backend
 * seeded with canned replies. Each test signs in, seeds one handbook, and opens it through
 * handbookMain. From there it clicks through section lists, types into forms and saves. It then
 * checks the parameters the backend last received for an endpoint, and often reopens the same form
 * to confirm the saved values load back. Each step passes the screen it clicked to next and works
 * on the activity that call returns.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.ui.children.FirstInspectActivity;
import com.lorbedex.ddb.ui.record.ManualListActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maternal-child health handbook; its forms are saved and read back from the server. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    /**
     * Replaced before every test by signIn; tests seed replies on it and read lastParams from it
     * to see what the app sent.
     */
    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        // The returned backend handle is kept so later seeds and lastParams calls act on this
        // signed-in session.
        backend = Backend.signedIn("13900000020");
        Records.allowPhotos();
        // One handbook entry, whose bookID B20 is the value every saved form must carry as
        // manual_id; handbookMain clicks position 0, which is this entry.
        backend.seed("UserBook/get", "[{\"bookID\":\"B20\",\"createTime\":\"2024-01-02\",\"userName\":\"王芳\",\"pregnancyChildbirthTime\":\"2024-06-01\"}]");
    }

    /** The first handbook's main page, reached by the menu command through the list of manuals. */
    private static Activity handbookMain() throws Exception {
        // The class check makes a menu command that resolves to some other screen fail here,
        // before any clicks.
        Activity list = Screens.open(ManualListActivity.class, Screens.command("main.carehandbook"));
        assertEquals(ManualListActivity.class, list.getClass());
        AdapterView<?> manuals = list.findViewById(R.id.manual_lv);
        // The list is filled from the seeded reply after the screen opens, so the click waits
        // until an adapter is in place.
        Backend.await(() -> manuals.getAdapter() != null);
        shadowOf(manuals).performItemClick(0);
        return next(list);
    }

    @Test
    public void formsOfTheHandbookAreSavedAndReloaded() throws Exception {
        Activity main = handbookMain();
        // Positions 1, 2 and 3 of this list are used below for the pre-pregnancy, pregnancy and
        // children sections.
        AdapterView<?> sections = main.findViewById(R.id.pregnant_type_list);

        // Pre-pregnancy: the parents' self record, saved and shown again on the next visit.
        shadowOf(sections).performItemClick(1);
        Activity before = next(main);
        AdapterView<?> entries = before.findViewById(R.id.pregnancy_gr);
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 1); // below the header row
        Activity self = next(before);
        // Clicking the age field opens a dialog that is confirmed without choosing anything; the
        // reload check below expects that kept value to read 16.
        self.findViewById(R.id.mather_age).performClick();
        Records.confirm(ShadowDialog.getLatestDialog());
        type(self, R.id.pregnant_idea, "计划明年怀孕");
        self.findViewById(R.id.keep_record).performClick();
        // Saving finishes the screen, so lastParams is read only once the screen is finishing and
        // the store request has been recorded.
        Backend.await(self::isFinishing);
        // manual_id has to match the bookID seeded in signIn, which ties the record to the
        // handbook opened.
        assertTrue(backend.lastParams("PrePregnancy/store").contains("\"manual_id\":\"B20\""));
        // Clicking the same entry again opens a fresh self-record screen, which must load the
        // stored values from the server.
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 1);
        Activity again = next(before);
        // The values load asynchronously, so the wait is on the typed text first, and the age is
        // checked only after it.
        Backend.await(() -> text(again, R.id.pregnant_idea).equals("计划明年怀孕"));
        assertEquals("16", text(again, R.id.mather_age));

        // Pre-pregnancy: a report of two photos, from 上传报告 through 新建报告.
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 3);
        Activity uploads = next(before);
        uploads.findViewById(R.id.upload_btn).performClick();
        Activity report = next(uploads);
        type(report, R.id.report_name_tv, "血常规");
        report.findViewById(R.id.report_time_li).performClick();
        Records.confirm(ShadowDialog.getLatestDialog());
        for (String photo : new String[]{"r1.jpg", "r2.jpg"}) {
            // Each upload gets its own seeded reply path. Both names reach the final store only if
            // the path returned by every upload is kept, not just the last.
            backend.seed("HealthBook/uploadReport", "{\"filePath\":\"" + backend.getBaseUrl() + "uploads/" + photo + "\"}");
            report.findViewById(R.id.upload_btn).performClick();
            Records.pickPhoto(report);
            // The latest dialog right after picking is the upload's progress dialog; waiting for
            // it to close keeps the two uploads from overlapping.
            Dialog uploading = ShadowDialog.getLatestDialog();
            Backend.await(() -> !uploading.isShowing());
        }
        report.findViewById(R.id.save_btn).performClick();
        Backend.await(report::isFinishing);
        // Reports are saved through the same PrePregnancy/store endpoint as the self record, so
        // this reads the newest call.
        String reportSent = backend.lastParams("PrePregnancy/store");
        assertTrue(reportSent, reportSent.contains("r1.jpg") && reportSent.contains("r2.jpg"));

        // Pregnancy: the first of the self-kept stage forms.
        shadowOf(sections).performItemClick(2);
        Activity pregnancy = next(main);
        RecyclerView stages = pregnancy.findViewById(R.id.selfrecord_rv);
        // Under Robolectric a RecyclerView creates no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null without these two calls.
        stages.measure(0, 0);
        stages.layout(0, 0, 1080, 1920);
        stages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity firstStage = next(pregnancy);
        type(firstStage, R.id.first_stage_know_become_mom_mood_et, "又惊又喜");
        firstStage.findViewById(R.id.first_stage_keep).performClick();
        // This form only has to save and close; no parameters are checked for it.
        Backend.await(firstStage::isFinishing);

        // Children: the parents' message with a photo, uploaded and kept with the form.
        backend.seed("HealthBook/uploadReport", "{\"filePath\":\"" + backend.getBaseUrl() + "uploads/b20.jpg\"}");
        shadowOf(sections).performItemClick(3);
        Activity children = next(main);
        RecyclerView records = children.findViewById(R.id.selfrecord_rv);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity message = next(children);
        message.findViewById(R.id.first_picture).performClick();
        // The picture click opens a photo menu dialog, and its gallery option is what leads to
        // pickPhoto.
        Records.touch(ShadowDialog.getLatestDialog().findViewById(R.id.photo_menu_browser_gallery));
        Records.pickPhoto(message);
        Dialog uploading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !uploading.isShowing());
        type(message, R.id.second_children_mother_send_word_et, "宝贝，欢迎你");
        // Clearing earlier toasts means the assertion below can only match a toast raised by this
        // save.
        ShadowToast.reset();
        message.findViewById(R.id.second_children_save).performClick();
        Backend.await(message::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.lastParams("PrePregnancy/store").contains("b20.jpg"));
        // Reopening a saved message must load it, and saving it again goes to PrePregnancy/update,
        // still carrying the photo path that was loaded.
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity reopened = next(children);
        Backend.await(() -> text(reopened, R.id.second_children_mother_send_word_et).equals("宝贝，欢迎你"));
        reopened.findViewById(R.id.second_children_save).performClick();
        Backend.await(reopened::isFinishing);
        assertTrue(backend.lastParams("PrePregnancy/update").contains("b20.jpg"));

        // Children: the newborn record, a day filled in; saved, reloaded, the day reopened, saved again unchanged.
        records.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity newborn = next(children);
        // Position 0 is the first day of the newborn record.
        shadowOf((AdapterView<?>) newborn.findViewById(R.id.early_record_lv)).performItemClick(0);
        Activity day = next(newborn);
        type(day, R.id.third_children_next_weight_et, "3.3");
        ((RadioButton) day.findViewById(R.id.third_children_next_feed_type_2_rb)).setChecked(true);
        // The day is saved back to the newborn form before the parents' words are typed there and
        // the whole form is saved.
        day.findViewById(R.id.third_children_next_save).performClick();
        type(newborn, R.id.third_children_parent_say_et, "母子平安");
        newborn.findViewById(R.id.tv_controll).performClick();
        Backend.await(newborn::isFinishing);
        // Parsed as JSON so the later update can be compared field by field, independent of key
        // order in the string.
        JsonObject stored = JsonParser.parseString(backend.lastParams("PrePregnancy/store")).getAsJsonObject();
        records.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity newbornAgain = next(children);
        Backend.await(() -> text(newbornAgain, R.id.third_children_parent_say_et).equals("母子平安"));
        shadowOf((AdapterView<?>) newbornAgain.findViewById(R.id.early_record_lv)).performItemClick(0);
        // Opens the first day again and saves it with nothing changed.
        next(newbornAgain).findViewById(R.id.third_children_next_save).performClick();
        newbornAgain.findViewById(R.id.tv_controll).performClick();
        Backend.await(newbornAgain::isFinishing);
        JsonObject updated = JsonParser.parseString(backend.lastParams("PrePregnancy/update")).getAsJsonObject();
        // unique_id is removed before comparing, so every other field of the update must equal the
        // first store exactly.
        updated.remove("unique_id");
        assertEquals(stored, updated);
    }

    /**
     * Starts a report, signs in again while the report screen is open, and checks that the upload
     * sends the session id stored now.
     */
    @Test
    public void aReportPictureGoesUpUnderTheSessionSignedInLast() throws Exception {
        Activity main = handbookMain();
        shadowOf((AdapterView<?>) main.findViewById(R.id.pregnant_type_list)).performItemClick(1);
        Activity before = next(main);
        AdapterView<?> entries = before.findViewById(R.id.pregnancy_gr);
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 3);
        Activity uploads = next(before);
        uploads.findViewById(R.id.upload_btn).performClick();
        Activity report = next(uploads);

        // Signed in again, as after signing out: the upload carries the new session.
        Backend.signedIn("13900000020");
        backend.seed("HealthBook/uploadReport", "{\"filePath\":\"" + backend.getBaseUrl() + "uploads/r3.jpg\"}");
        report.findViewById(R.id.upload_btn).performClick();
        Records.pickPhoto(report);
        Dialog uploading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !uploading.isShowing());
        String sent = backend.lastParams("HealthBook/uploadReport");
        // The expected sid is read from preferences after the second sign-in, so an id cached when
        // the report screen opened would not match.
        assertTrue(sent, sent.contains("\"sid\":\"" + SharedPreferenceHelper.getsId(report) + "\""));
    }

    /**
     * Saves the newborn and eight-month child check-ups from the children section's check-up list,
     * and reloads the newborn check.
     */
    @Test
    public void aChildCheckupRecordIsSavedAndReloaded() throws Exception {
        Activity main = handbookMain();
        AdapterView<?> sections = main.findViewById(R.id.pregnant_type_list);
        shadowOf(sections).performItemClick(3);
        Activity children = next(main);

        // The second tab, the check-up records: the newborn's check, filled in by the parents.
        RecyclerView checks = children.findViewById(R.id.inspect_rv);
        checks.measure(0, 0);
        checks.layout(0, 0, 1080, 1920);
        // Position 0 of the check-up list must open FirstInspectActivity, which the class
        // assertion confirms.
        checks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity newborn = next(children);
        assertEquals(FirstInspectActivity.class, newborn.getClass());
        // The date field opens a DatePickerDialog. Its months count from zero, so month argument 5
        // shows as 06 in the saved recordDateTv.
        newborn.findViewById(R.id.record_date_tv).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 5, 8);
        Records.confirm(ShadowDialog.getLatestDialog());
        type(newborn, R.id.weight_tv, "3.4");
        type(newborn, R.id.bodytemperature_et, "36.8");
        ((RadioButton) newborn.findViewById(R.id.check_abnormal_rb)).setChecked(true);
        type(newborn, R.id.abnormal_et, "黄疸偏高");
        ((RadioButton) newborn.findViewById(R.id.referral_no_rb)).setChecked(true);
        newborn.findViewById(R.id.second_stage_save).performClick();
        Backend.await(newborn::isFinishing);
        String sent = backend.lastParams("PrePregnancy/store");
        // Each field is checked on its own, with the whole parameter string as the failure
        // message. Radio choices are sent as their labels, not as ids.
        for (String field : new String[]{"\"manual_id\":\"B20\"", "\"tag\":\"CHILDREN_FIRSTINSPECT\"", "\"recordDateTv\":\"2024-06-08\"",
                "\"weightTv\":\"3.4\"", "\"checkRg\":\"异常\"", "\"abnormalEt\":\"黄疸偏高\"", "\"referralRg\":\"否\""}) {
            assertTrue(sent, sent.contains(field));
        }

        checks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity again = next(children);
        Backend.await(() -> text(again, R.id.abnormal_et).equals("黄疸偏高"));
        assertEquals("2024-06-08", text(again, R.id.record_date_tv));
        assertEquals("36.8", text(again, R.id.bodytemperature_et));
        assertTrue(((RadioButton) again.findViewById(R.id.check_abnormal_rb)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.referral_no_rb)).isChecked());
        // Besides the texts and radio states, reloading must also leave the abnormal description
        // field enabled while the abnormal button is checked.
        assertTrue(again.findViewById(R.id.abnormal_et).isEnabled());

        // The 8-month check, saved with its two answers.
        checks.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Position 4 is the eight-month check; its saved tag is CHILDREN_FIFTHINSPECT, checked
        // below.
        Activity eightMonths = next(children);
        ((RadioButton) eightMonths.findViewById(R.id.check_normal_rb)).setChecked(true);
        ((RadioButton) eightMonths.findViewById(R.id.referral_yes_rb)).setChecked(true);
        eightMonths.findViewById(R.id.second_stage_save).performClick();
        Backend.await(eightMonths::isFinishing);
        String eightSent = backend.lastParams("PrePregnancy/store");
        // The normal and yes buttons must be sent as their own labels, the counterparts of the
        // abnormal and no values sent above.
        assertTrue(eightSent, eightSent.contains("\"tag\":\"CHILDREN_FIFTHINSPECT\"") && eightSent.contains("\"checkRg\":\"正常\"")
                && eightSent.contains("\"referralRg\":\"是\""));
    }
}
