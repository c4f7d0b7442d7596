/*
 * Robolectric tests for the prenatal-check screens opened by the mother.examination command, run
 * against a backend seeded with canned JSON for each endpoint. Each test signs in, seeds the
 * responses the screens will request, and opens PrenatalExaminationActivity. It then waits with
 * Backend.await until the asynchronous load shows in the views, and only after that clicks through
 * to the week, history, add and details screens. The shared WEEKS fixture sets the current week to
 * 3, so a test can step back through week 2, which needs no check, and stop at the lower bound of
 * week 1.
 */
package com.lorbedex.ddb.older;

import android.widget.DatePicker;
import android.widget.ListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.AddPrenataInfoActivity;
import com.lorbedex.ddb.activity.MyPrenatalHistoryActivity;
import com.lorbedex.ddb.activity.MyPrenatalInfoDetailsNewActivity;
import com.lorbedex.ddb.activity.PrenatalExaminationActivity;
import com.lorbedex.ddb.activity.PrenatalWeekActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Prenatal checks, opened by the mother.examination menu command. */
@RunWith(RobolectricTestRunner.class)
public class PrenatalCheckTest {

    /** Weeks 1..3: week 1 and 3 need a check, week 2 does not. */
    private static final String WEEKS = "{\"curweek\":3,\"list\":["
            + "{\"isneedcheck\":\"true\",\"fetus_step\":\"胚胎着床\",\"antenatal_list\":[{\"antenatal_care_desc\":\"确认怀孕\"}]},"
            + "{\"isneedcheck\":\"false\",\"fetus_step\":\"神经管形成\",\"antenatal_list\":[{\"antenatal_care_desc\":\"无\"}]},"
            + "{\"isneedcheck\":\"true\",\"fetus_step\":\"心脏开始跳动\",\"antenatal_list\":[{\"antenatal_care_desc\":\"建档检查\"}]}]}";

    /**
     * Follows the main flow: this week's check, the week's care items, the record history, and the
     * add screen's checks on input.
     */
    @Test
    public void thisWeeksCheckAndTheHistory() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000036");
        // The seeded entries are indexed by week, so curweek 3 selects the third one, whose values
        // the first assertions expect.
        b.seed("antenatalcare/motherinfo.php", WEEKS);
        b.seed("antenatalcare/antenatalcareitem.php", "{\"antenatal_list\":[{\"week_range\":\"12-13周\",\"antenatal_care_desc\":\"NT检查\"}]}");
        b.seed("antenatalcare/recordlist.php", "{\"createtime\":\"2024-03-01 10:00:00\",\"weeks\":\"8\",\"list\":["
                + "{\"id\":\"5\",\"weeks\":\"8\",\"hisname\":\"妇幼保健院\",\"checkdate\":\"2024-03-01\"}]}");

        final PrenatalExaminationActivity main = Screens.open(PrenatalExaminationActivity.class, Screens.command("mother.examination"));
        // Waits for the third entry's care description to appear, because the week and fetus texts
        // are only meaningful once the load has finished.
        Backend.await(() -> "建档检查".equals(Screens.text(main, R.id.prenatal_this_week_iv)));
        assertEquals("3", Screens.text(main, R.id.prenatal_week_tv));
        assertEquals("心脏开始跳动", Screens.text(main, R.id.prenatal_fayu_tv));

        // Tapping this week's area opens the week screen, and its item request is expected to
        // carry the current week as the string "3".
        main.findViewById(R.id.prenatal_this_week_layout).performClick();
        final PrenatalWeekActivity week = Screens.next(main, PrenatalWeekActivity.class);
        // The week screen shows each item as week_range, a colon, then the description, so the
        // seeded item reads "12-13周:NT检查".
        Backend.await(() -> Screens.text(week, R.id.prenatal_week_changgui).contains("12-13周:NT检查"));
        assertTrue(b.lastParams("antenatalcare/antenatalcareitem.php").contains("\"weeks\":\"3\""));

        main.findViewById(R.id.prenatal_my_history).performClick();
        final MyPrenatalHistoryActivity history = Screens.next(main, MyPrenatalHistoryActivity.class);
        final ListView records = history.findViewById(R.id.my_prenatal_history_lv);
        // Waits for both the adapter count and the laid-out child count, so the row view exists
        // before it is searched for the hospital name.
        Backend.await(() -> records.getCount() == 1 && records.getChildCount() == 1);
        assertNotNull(Views.text(records, "妇幼保健院"));

        history.findViewById(R.id.add_prenatal_ll).performClick();
        // Worked example of the expected week: on 2024-03-22 there are 21 days since 2024-03-01,
        // which integer-divides by 7 to give 3, plus the record's week 8 gives 11.
        AddPrenataInfoActivity add = Screens.next(history, AddPrenataInfoActivity.class);
        // The record was created 2024-03-01 in week 8: the weeks since then are added.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2024, 3, 1), LocalDate.now()) / 7 + 8,
                ReflectionHelpers.<Integer>getField(add, "gestationWeeks").intValue());
        add.findViewById(R.id.pre_info_time_add).performClick();
        ((DatePicker) Screens.dialogWith(R.id.datepicker).findViewById(R.id.datepicker)).updateDate(2024, 3, 5);
        Screens.dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        assertEquals("2024-04-05", Screens.text(add, R.id.pre_info_time_add));
        // Saving with no check items is refused with a toast and no request.
        add.findViewById(R.id.title_right_btn).performClick();
        assertEquals("请添加检查项", ShadowToast.getTextOfLatestToast());
        // The item picker cannot open before a hospital is chosen, and says so in a toast.
        add.findViewById(R.id.selected_inspect_project).performClick();
        assertEquals("请选择产检医院后选择检查项目", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that the week arrows stop at week 1 and that a week marked as needing no check does
     * not open the week screen.
     */
    @Test
    public void weeksStayWithinRangeAndSomeNeedNoCheck() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000036");
        b.seed("antenatalcare/motherinfo.php", WEEKS);
        final PrenatalExaminationActivity main = Screens.open(PrenatalExaminationActivity.class, Screens.command("mother.examination"));
        Backend.await(() -> "建档检查".equals(Screens.text(main, R.id.prenatal_this_week_iv)));

        // One step left moves from week 3 to week 2, whose isneedcheck is "false".
        main.findViewById(R.id.prenatal_left_iv).performClick();
        assertEquals("神经管形成", Screens.text(main, R.id.prenatal_fayu_tv));
        // For a week that needs no check, tapping the area shows a toast instead of opening a
        // screen.
        main.findViewById(R.id.prenatal_this_week_layout).performClick();
        assertEquals("本周无需产检", ShadowToast.getTextOfLatestToast());

        // The first click reaches week 1. The second would go below the minimum, so the week stays
        // at 1 and a toast reports the limit.
        main.findViewById(R.id.prenatal_left_iv).performClick();
        main.findViewById(R.id.prenatal_left_iv).performClick();
        assertEquals("1", Screens.text(main, R.id.prenatal_week_tv));
        assertEquals("最小选择1周", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A details request that the server rejects must close the details screen rather than show an
     * empty form.
     */
    @Test
    public void aRecordThatFailsToLoadClosesItsDetails() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000036");
        b.seed("antenatalcare/motherinfo.php", WEEKS);
        b.seed("antenatalcare/recordlist.php", "{\"createtime\":\"2024-03-01 10:00:00\",\"weeks\":\"8\",\"list\":["
                + "{\"id\":\"5\",\"weeks\":\"8\",\"hisname\":\"妇幼保健院\",\"checkdate\":\"2024-03-01\"}]}");
        // seedRaw supplies the whole envelope: a nonzero code, the message later expected as the
        // toast, and an empty result.
        b.seedRaw("antenatalcare/recorddetails.php", "{\"code\":1,\"message\":\"记录不存在\",\"result\":\"\"}");
        final PrenatalExaminationActivity main = Screens.open(PrenatalExaminationActivity.class, Screens.command("mother.examination"));
        // History is opened without waiting for the week data, since only the record list matters
        // here.
        main.findViewById(R.id.prenatal_my_history).performClick();
        final MyPrenatalHistoryActivity history = Screens.next(main, MyPrenatalHistoryActivity.class);
        final ListView records = history.findViewById(R.id.my_prenatal_history_lv);
        Backend.await(() -> records.getCount() == 1 && records.getChildCount() == 1);
        // Clicks the single row at position 0, which opens the details for record id 5.
        records.performItemClick(records.getChildAt(0), 0, 0);

        // Not shown as an empty record that a save would write over the stored one.
        final MyPrenatalInfoDetailsNewActivity details = Screens.next(history, MyPrenatalInfoDetailsNewActivity.class);
        Backend.await(details::isFinishing);
        // The toast carries the server's message text unchanged.
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
