package com.lorbedex.ddb.records;

import android.app.Activity;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.CreateReportActivity;
import com.lorbedex.ddb.ui.record.ManualListActivity;
import com.lorbedex.ddb.ui.record.SelfRecordActivity;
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
import static org.junit.Assert.assertTrue;

/** J20 rules: a saved form is updated in place, an empty manual list says so, a report needs its pictures. */
@RunWith(RobolectricTestRunner.class)
public class HandbookRulesTest {

    private BackendStandIn backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.signedIn("13900000120");
    }

    @Test
    public void aSavedFormIsUpdatedNotStoredAgain() throws Exception {
        Records.Sent updateSent = Records.watch(backend, "PrePregnancy/update");
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "MANUAL_ID", "B120");
        SelfRecordActivity first = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        type(first, R.id.pregnant_idea, "明年");
        first.findViewById(R.id.keep_record).performClick();
        Backend.await(first::isFinishing);
        updateSent.assertNothingNew();

        SelfRecordActivity second = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        Backend.await(() -> text(second, R.id.pregnant_idea).equals("明年"));
        type(second, R.id.pregnant_idea, "今年");
        second.findViewById(R.id.keep_record).performClick();
        Backend.await(second::isFinishing);
        String update = backend.lastParams("PrePregnancy/update");
        assertTrue(update.contains("\"pregnant_idea\":\"今年\"") && update.contains("\"unique_id\""));

        SelfRecordActivity third = Robolectric.buildActivity(SelfRecordActivity.class).setup().get();
        Backend.await(() -> text(third, R.id.pregnant_idea).equals("今年"));
    }

    @Test
    public void noManualShowsHowToCreateOne() throws Exception {
        backend.seed("UserBook/get", "[]");
        ManualListActivity list = Robolectric.buildActivity(ManualListActivity.class).setup().get();
        Backend.await(() -> text(list, R.id.textView).startsWith("您还没有创建过母子健康手册"));
    }

    @Test
    public void aReportIsNotSavedWithoutPictures() throws Exception {
        Activity report = Robolectric.buildActivity(CreateReportActivity.class).setup().get();
        type(report, R.id.report_name_tv, "血常规");
        type(report, R.id.date_tv, "2024-05-01");
        report.findViewById(R.id.save_btn).performClick();
        assertEquals("请上传报告图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!report.isFinishing());
    }
}
