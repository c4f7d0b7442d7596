/*
 * Opens a table of handbook form activities one by one and checks two layout facts in each. The id
 * in the second column must be absent from the inflated layout, and the view in the third column
 * must read 保存. Two more forms are checked separately: one for its save text under a shared id,
 * and one for whether its image button has a drawable.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.widget.ImageButton;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.children.EleventhStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FifthInspectActivity;
import com.lorbedex.ddb.ui.children.ThirteenthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.TwelfthStageChildrenActivity;
import com.lorbedex.ddb.ui.record.FifthStageActivity;
import com.lorbedex.ddb.ui.record.InspectActivity;
import com.lorbedex.ddb.ui.record.Record1_3Activity;
import com.lorbedex.ddb.ui.record.Record4_7Activity;
import com.lorbedex.ddb.ui.record.SeventhStageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorbedex.ddb.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Handbook rules: a handbook form shows each question once (not again under its @BindView-only id), and its save view says 保存. */
@RunWith(RobolectricTestRunner.class)
public class HandbookLayoutTest {

    @Before
    public void signIn() throws Exception {
        // Only signs in. No responses are seeded, because every check reads a layout right after
        // setup.
        Backend.signedIn("13900000220");
    }

    @Test
    public void formsShowEachQuestionOnceAndTheirSaveWord() {
        // Each row holds the activity class, an id that must not be found, and the id of the save
        // view.
        Object[][] forms = {
                {Record1_3Activity.class, R.id.record1_3_keep_btn, R.id.record1_3_keep},
                {InspectActivity.class, R.id.healthy_rg, R.id.keep_record},
                {FifthStageActivity.class, R.id.fifth_stage_vaginal_bleeding_time_gb, R.id.fifth_stage_keep_tv},
                {SeventhStageActivity.class, R.id.seventh_stage_doctor_proposal_et, R.id.seventh_stage_save_tv},
                {EleventhStageChildrenActivity.class, R.id.eleventh_children_isRun_rg, R.id.eleventh_children_save},
                {TwelfthStageChildrenActivity.class, R.id.twelfthChildrenSave, R.id.twelfth_children_save},
                {ThirteenthStageChildrenActivity.class, R.id.thirteenth_children_informalEssay_et, R.id.thirteenth_children_save},
        };
        for (Object[] form : forms) {
            // asSubclass throws at once if a row names a class that is not an Activity.
            Activity a = Robolectric.buildActivity(((Class<?>) form[0]).asSubclass(Activity.class)).setup().get();
            String name = a.getClass().getSimpleName();
            // The simple class name is the assertion message, so a failing row names its form.
            assertNull(name, a.findViewById((Integer) form[1]));
            assertEquals(name, "保存", text(a, (Integer) form[2]));
        }
        // Checked outside the table because its save view uses second_stage_save, an id shared
        // with other check forms.
        Activity check = Robolectric.buildActivity(FifthInspectActivity.class).setup().get();
        assertEquals("保存", text(check, R.id.second_stage_save));
        Activity record = Robolectric.buildActivity(Record4_7Activity.class).setup().get();
        // Checks only that some drawable is set, not which one.
        assertNotNull(((ImageButton) record.findViewById(R.id.record47_btn)).getDrawable());
    }
}
