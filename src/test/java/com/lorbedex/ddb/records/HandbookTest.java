package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.ui.children.FirstInspectActivity;
import com.lorbedex.ddb.ui.record.ManualListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static com.lorbedex.ddb.Screens.text;
import static com.lorbedex.ddb.Screens.type;
import static com.lorbedex.ddb.records.Records.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the maternal-child health handbook; its forms are saved and read back from the server. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000020");
        Records.allowPhotos();
        backend.seed("UserBook/get", "[{\"bookID\":\"B20\",\"createTime\":\"2024-01-02\",\"userName\":\"王芳\",\"pregnancyChildbirthTime\":\"2024-06-01\"}]");
    }

    /** The first handbook's main page, reached by the menu command through the list of manuals. */
    private static Activity handbookMain() throws Exception {
        Activity list = Screens.open(ManualListActivity.class, Screens.command("main.carehandbook"));
        assertEquals(ManualListActivity.class, list.getClass());
        AdapterView<?> manuals = list.findViewById(R.id.manual_lv);
        Backend.await(() -> manuals.getAdapter() != null);
        shadowOf(manuals).performItemClick(0);
        return next(list);
    }

    @Test
    public void formsOfTheHandbookAreSavedAndReloaded() throws Exception {
        Activity main = handbookMain();
        AdapterView<?> sections = main.findViewById(R.id.pregnant_type_list);

        // Pre-pregnancy: the parents' self record, saved and shown again on the next visit.
        shadowOf(sections).performItemClick(1);
        Activity before = next(main);
        AdapterView<?> entries = before.findViewById(R.id.pregnancy_gr);
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 1); // below the header row
        Activity self = next(before);
        self.findViewById(R.id.mather_age).performClick();
        Records.confirm(ShadowDialog.getLatestDialog());
        type(self, R.id.pregnant_idea, "计划明年怀孕");
        self.findViewById(R.id.keep_record).performClick();
        Backend.await(self::isFinishing);
        assertTrue(backend.lastParams("PrePregnancy/store").contains("\"manual_id\":\"B20\""));
        shadowOf(entries).performItemClick(entries.getAdapter().getCount() - 5 + 1);
        Activity again = next(before);
        Backend.await(() -> text(again, R.id.pregnant_idea).equals("计划明年怀孕"));
        assertEquals("16", text(again, R.id.mather_age));

        // Pregnancy: the first of the self-kept stage forms.
        shadowOf(sections).performItemClick(2);
        Activity pregnancy = next(main);
        RecyclerView stages = pregnancy.findViewById(R.id.selfrecord_rv);
        stages.measure(0, 0);
        stages.layout(0, 0, 1080, 1920);
        stages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity firstStage = next(pregnancy);
        type(firstStage, R.id.first_stage_know_become_mom_mood_et, "又惊又喜");
        firstStage.findViewById(R.id.first_stage_keep).performClick();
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
        Records.touch(ShadowDialog.getLatestDialog().findViewById(R.id.photo_menu_browser_gallery));
        Records.pickPhoto(message);
        Dialog uploading = ShadowDialog.getLatestDialog();
        Backend.await(() -> !uploading.isShowing());
        type(message, R.id.second_children_mother_send_word_et, "宝贝，欢迎你");
        message.findViewById(R.id.second_children_save).performClick();
        Backend.await(() -> backend.lastParams("PrePregnancy/store").contains("b20.jpg"));
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity reopened = next(children);
        Backend.await(() -> text(reopened, R.id.second_children_mother_send_word_et).equals("宝贝，欢迎你"));
    }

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
        checks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity newborn = next(children);
        assertEquals(FirstInspectActivity.class, newborn.getClass());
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
        assertTrue(again.findViewById(R.id.abnormal_et).isEnabled());
    }
}
