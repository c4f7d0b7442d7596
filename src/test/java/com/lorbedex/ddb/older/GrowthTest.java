package com.lorbedex.ddb.older;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActBabyGrowLine;
import com.lorbedex.ddb.activity.AddBabyRecordNewAnginActivity;
import com.lorbedex.ddb.activity.BabyFirstPageActivity;
import com.lorbedex.ddb.activity.GrowthRecordCurveNewActivity;
import com.lorbedex.ddb.activity.PayBabyActivity;
import com.lorbedex.ddb.activity.PurchaseServiceActivity;
import com.lorbedex.ddb.activity.SeeMoreActivity;
import com.lorbedex.ddb.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Baby growth records (baby_growth) and curves (baby_graph). */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    /**
     * Builds one baby's entry for the growthnew2 reply, filling in only id, name and the
     * size.height string; every other field is fixed. An empty height is allowed, as the second
     * baby in the first test shows, and that baby is later selected and its name shown.
     */
    private static String baby(String id, String name, String height) {
        return "{\"babyinfo\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"birthday\":\"2024-01-01\"},\"days\":\"120天\","
                + "\"healthinfo\":\"发育正常\",\"analysis\":{\"heightstr\":\"身高正常\",\"weightstr\":\"体重正常\",\"headstr\":\"头围正常\","
                + "\"opinion\":\"继续母乳\"},\"size\":{\"height\":\"" + height + "\",\"weight\":\"6.5\",\"head\":\"40\",\"bmi\":\"16\","
                + "\"foodnum\":\"3\",\"sleepnum\":\"4\",\"food_sleep_time\":\"2024-05-01\"},\"imm\":{\"name\":\"百白破\",\"tjtime\":\"2024-06-01\"}}";
    }

    /**
     * With two babies and an unpaid entry, the first baby fills the header and the lock view
     * appears. The list below holds only the other baby, and tapping it switches the header. The
     * buy button in the guide pager then leads to payment.
     */
    @Test
    public void growthPageShowsEachBabyAndStaysLockedUntilPaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        // The first array element becomes the shown baby and the second goes to the list of
        // others, so the order of the two calls matters.
        b.seed("babygrowthcurve/growthnew2.php", "[" + baby("1", "大宝", "62.5") + "," + baby("2", "二宝", "") + "]");
        // open is the string "false", so the entry counts as unpaid and the lock view must become
        // visible.
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"false\"}}");
        final BabyFirstPageActivity page = Screens.open(BabyFirstPageActivity.class, Screens.command("baby_growth"));
        Backend.await(() -> "大宝".equals(Screens.text(page, R.id.name)));
        // The seeded "62.5" is shown as 62.50, so the page formats the height to two decimals
        // rather than copying the string.
        assertEquals("62.50", Screens.text(page, R.id.height_text));
        assertEquals("百白破", Screens.text(page, R.id.recommend));
        Backend.await(() -> page.findViewById(R.id.vaccin_jurisdiction_rl).isShown());

        // The shown baby is left out of this list, so two seeded babies give exactly one row.
        RecyclerView others = page.findViewById(R.id.baby_list);
        assertEquals(1, others.getAdapter().getItemCount());
        // Measuring and laying out in a fixed 1000x200 box makes sure the RecyclerView has created
        // its row view before getChildAt(0) is clicked.
        others.measure(0, 0);
        others.layout(0, 0, 1000, 200);
        others.getChildAt(0).performClick();
        assertEquals("二宝", Screens.text(page, R.id.name));

        ViewPager guide = page.findViewById(R.id.guide_vp);
        // Index 6 is the guide page that carries the buy button; the await covers that page being
        // built after the index change.
        guide.setCurrentItem(6);
        Backend.await(() -> Views.text(guide, "立即开通") != null);
        Views.text(guide, "立即开通").performClick();
        // The buy button's click must start the payment screen.
        Screens.next(page, PayBabyActivity.class);
    }

    /**
     * With open "true" the lock view is hidden. The entry check is sent with entry baby_graph,
     * even though the page was opened by the baby_growth command.
     */
    @Test
    public void aPaidGrowthPageHasNoLock() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("babygrowthcurve/growthnew2.php", "[" + baby("1", "大宝", "62.5") + "]");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        final BabyFirstPageActivity page = Screens.open(BabyFirstPageActivity.class, Screens.command("baby_growth"));
        Backend.await(() -> "大宝".equals(Screens.text(page, R.id.name)));
        // This is awaited rather than asserted, because the hidden state only holds once the
        // entrylimit reply has been handled.
        Backend.await(() -> !page.findViewById(R.id.vaccin_jurisdiction_rl).isShown());
        assertTrue(b.lastParams("service/entry/entrylimit.php").contains("\"entry\":\"baby_graph\""));
    }

    /**
     * On the unpaid curve screen the lock layout shows, and its purchase icon opens the purchase
     * screen carrying entry baby_graph. The height forecast then checks its two inputs before
     * computing.
     */
    @Test
    public void theCurveIsLockedUnpaidAndForecastsHeight() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"false\"},\"images\":{}}");
        b.seed("babygrowthcurve/babygrowcurve.php", "{\"list\":[]}");
        final ActBabyGrowLine curve = Screens.open(ActBabyGrowLine.class, Screens.command("baby_graph"));
        Backend.await(() -> curve.findViewById(R.id.baby_grow_line_jurisdiction_ll).isShown());
        curve.findViewById(R.id.baby_grow_line_jurisdiction_purchase_icon_iv).performClick();
        assertEquals("baby_graph", Screens.next(curve, PurchaseServiceActivity.class).getIntent().getStringExtra("entry"));

        // Opens the forecast panel, then presses compute with both fields empty to get the first
        // toast.
        curve.findViewById(R.id.baby_grow_line_test).performClick();
        curve.findViewById(R.id.baby_grow_line_test_now).performClick();
        assertEquals("请输入父母身高！", ShadowToast.getTextOfLatestToast());
        EditText father = curve.findViewById(R.id.baby_grow_line_test_father_height);
        EditText mother = curve.findViewById(R.id.baby_grow_line_test_mother_height);
        // A father height of 300 is refused, while the mother's 160 passes, since only the father
        // field is changed before the forecast succeeds.
        father.setText("300");
        mother.setText("160");
        curve.findViewById(R.id.baby_grow_line_test_now).performClick();
        assertEquals("请正确输入父母身高！", ShadowToast.getTextOfLatestToast());
        father.setText("175");
        curve.findViewById(R.id.baby_grow_line_test_now).performClick();
        // With 175 and 160 the forecast text is 172.0 followed by the centimetre unit label, one
        // decimal place.
        assertEquals("172.0厘米（cm）", Screens.text(curve, R.id.baby_grow_line_test_result));
    }

    /**
     * The growth monitor covers one baby, with a height range of 55 to 65 and a standard of 60.
     * From the monitor the curve screen opens, and its height fragment's add dialog refuses a lone
     * dot and rates a height equal to the standard.
     */
    @Test
    public void aHeightOfJustADotIsRefusedAndTheStandardHeightIsRated() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        b.seed("babygrowthcurve/babiesgclist.php", "[{\"name\":\"大宝\",\"id\":\"7\"}]");
        b.seed("babygrowthcurve/growthnew.php", "{\"babyinfo\":{\"day\":\"100天\"},"
                + "\"heightrange\":{\"min\":\"55\",\"max\":\"65\",\"standard\":\"60\"},"
                + "\"weightrange\":{\"min\":\"5\",\"max\":\"8\",\"standard\":\"6.5\"},"
                + "\"headrange\":{\"min\":\"38\",\"max\":\"42\",\"standard\":\"40\"},"
                + "\"dailyclass\":{\"content\":\"多晒太阳\",\"daynum\":\"100\",\"minday\":\"1\",\"maxday\":\"365\"}}");
        final com.lorbedex.ddb.activity.AuxeMonitorNewActivity monitor = Screens.open(com.lorbedex.ddb.activity.AuxeMonitorNewActivity.class,
                Screens.className("activity.AuxeMonitorNewActivity"));
        // The range label joins min and max with a tilde, so seeded 55 and 65 read 55~65; waiting
        // on it proves the growthnew reply has been bound.
        Backend.await(() -> "55~65".equals(Screens.text(monitor, R.id.height_range_tv)));
        monitor.findViewById(R.id.baby_grow_line_ll).performClick();
        // awaitNext waits for the curve screen to be started instead of taking it at once.
        com.lorbedex.ddb.activity.BabyGrowLineNewActivity line = Screens.awaitNext(monitor, com.lorbedex.ddb.activity.BabyGrowLineNewActivity.class);
        android.view.View height = null;
        // The height page is found by fragment type among all attached fragments; if none matched,
        // height would stay null and the click below would throw.
        for (android.support.v4.app.Fragment f : line.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lorbedex.ddb.fragment.HeightAddFragment) height = f.getView();
        }
        height.findViewById(R.id.add).performClick();

        // Only a dot: the dialog says so instead of crashing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hight_num)).setText(".");
        // The toast asks for a correct height, and the dialog still being shown proves the dot was
        // not accepted as a value.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("输入正确身高", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Exactly the standard height is rated, not left without a rating.
        ((EditText) dialog.findViewById(R.id.hight_num)).setText("60");
        // With min 55, max 65 and standard 60, an input of 60 must pick the height_5 image; the
        // check reads the resource id the drawable was created from.
        dialog.findViewById(R.id.yes).performClick();
        android.widget.ImageView rating = height.findViewById(R.id.biao_img);
        assertEquals(R.mipmap.height_5, org.robolectric.Shadows.shadowOf(rating.getDrawable()).getCreatedFromResId());
    }

    /**
     * The curveinfo row has an actual height of 65 against a standard of 60 (differvalue 5), so
     * the actual bar's height must exceed the standard bar's.
     */
    @Test
    public void aBabyAboveTheStandardHasTheTallerActualBar() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("babygrowthcurve/curveinfo.php", "[{\"attachtime\":\"4月龄\",\"weight\":{\"standardvalue\":\"6.5\",\"attachvalue\":\"7.5\",\"differvalue\":\"1\"},"
                + "\"head\":{\"standardvalue\":\"40\",\"attachvalue\":\"44\",\"differvalue\":\"4\"},"
                + "\"height\":{\"standardvalue\":\"60\",\"attachvalue\":\"65\",\"differvalue\":\"5\"}}]");
        final GrowthRecordCurveNewActivity curve = Screens.open(GrowthRecordCurveNewActivity.class,
                Screens.className("activity.GrowthRecordCurveNewActivity", "babyId", "1"));
        final RecyclerView bars = curve.findViewById(R.id.proportional_block);
        // Waits until the reply fills the adapter with its one row, then lays out in a 1000x500
        // box so that row's view exists.
        Backend.await(() -> bars.getAdapter().getItemCount() == 1);
        bars.measure(0, 0);
        bars.layout(0, 0, 1000, 500);
        android.view.View row = bars.getChildAt(0);
        // Compares the heights held in each bar's layout params.
        assertTrue(row.findViewById(R.id.proportion_actual).getLayoutParams().height
                > row.findViewById(R.id.proportion_standard).getLayoutParams().height);
    }

    /**
     * The same curveinfo reply is used here. The curve pager lands on index 1, the weight page,
     * whose unit reads kg and whose value is the row's weight attachvalue of 7.5.
     */
    @Test
    public void theShownWeightPageShowsKilogramsAndTheWeight() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("babygrowthcurve/curveinfo.php", "[{\"attachtime\":\"4月龄\",\"weight\":{\"standardvalue\":\"6.5\",\"attachvalue\":\"7.5\",\"differvalue\":\"1\"},"
                + "\"head\":{\"standardvalue\":\"40\",\"attachvalue\":\"44\",\"differvalue\":\"4\"},"
                + "\"height\":{\"standardvalue\":\"60\",\"attachvalue\":\"65\",\"differvalue\":\"5\"}}]");
        final GrowthRecordCurveNewActivity curve = Screens.open(GrowthRecordCurveNewActivity.class,
                Screens.className("activity.GrowthRecordCurveNewActivity", "babyId", "1"));
        // The pages beside the weight page are built after it; the weight page is the one shown.
        Backend.await(() -> !Screens.text(curve, R.id.curve_actual).isEmpty());
        // The pager index is read only after the actual value is non-empty, so the reply has been
        // bound by then.
        assertEquals(1, ((ViewPager) curve.findViewById(R.id.curve_pager)).getCurrentItem());
        assertEquals("kg", Screens.text(curve, R.id.curve_actual_company));
        assertEquals("7.5", Screens.text(curve, R.id.curve_actual));
    }

    /**
     * On a 15-month baby's record screen, confirming the age dialog unchanged gives 1 year 3
     * months. Scrolling the year wheel to 0 and then cancelling leaves the sent age at 1 year 3
     * months.
     */
    @Test
    public void aDismissedAgeDialogLeavesTheAgeTheLabelShows() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        // One gads row is repeated three times in the reply; its field values are not checked by
        // this test.
        String gads = "[{\"sf2d\":\"3\",\"sf1d\":\"4\",\"sd\":\"5\",\"sz1d\":\"6\",\"sz2d\":\"7\",\"months\":0,\"years\":1}]";
        // month 15 drives the age: 15 = 12 + 3, so the wheels open on 1 year and 3 months.
        b.seed("babygrowthcurve/babygrowcurve.php", "{\"list\":[{\"babyinfo\":{\"id\":\"7\",\"name\":\"大宝\",\"birthday\":\"2024-01-01\",\"month\":15},"
                + "\"growthstandard\":{\"standard\":{\"info\":[{},{},{}]},\"intelligence_develop\":{\"info\":[]},\"hint\":{\"info\":[]}},"
                + "\"analysis\":{},\"gcinfo\":[],\"gads\":[" + gads + "," + gads + "," + gads + "],\"influence\":[],\"misunderstand\":[],\"developwarning\":[]}]}");
        final ActBabyGrowLine curve = Screens.open(ActBabyGrowLine.class, Screens.command("baby_graph"));
        // The single list entry gives the gallery one item, which means the reply has been bound.
        Backend.await(() -> ((android.widget.AdapterView<?>) curve.findViewById(R.id.baby_grow_line_gallery)).getCount() == 1);
        curve.findViewById(R.id.baby_grow_line_add).performClick();
        AddBabyRecordNewAnginActivity add = Screens.next(curve, AddBabyRecordNewAnginActivity.class);

        // 15 months: OK on the opened wheels takes 1 year 3 months.
        add.findViewById(R.id.baby_record_age_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Posted UI work runs only when the main looper is idled, so the label is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1年零3月", Screens.text(add, R.id.baby_record_age_tv));
        // Year 0 scrolled to, then the dialog is dismissed: the age stays the one shown.
        add.findViewById(R.id.baby_record_age_tv).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelView year = again.findViewById(R.id.wheel_view_year_wvl);
        year.scrollTo(0, 0);
        // The ACTION_UP ends the simulated drag, and 200 ms of looper time runs the wheel's
        // delayed callbacks before the dialog is cancelled.
        year.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        again.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving sends the record; its parameters must still carry years 1 and month 3, showing
        // that the cancelled scroll was not written back.
        add.findViewById(R.id.title_right_btn).performClick();
        Backend.await(() -> b.lastParams("babygrowthcurve/addbgcinfo.php") != null);
        String sent = b.lastParams("babygrowthcurve/addbgcinfo.php");
        assertTrue(sent, sent.contains("\"years\":\"1\"") && sent.contains("\"month\":\"3\""));
    }

    /**
     * The monitor's dailyclass gives a window from day 99 to 105 around day 100. The see-more
     * screen asks dailyclass.php for that window and lists its single lesson, even though the
     * reply names no lesson as today's.
     */
    @Test
    public void aWeekOfLessonsWithoutTodayIsStillShown() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000043");
        b.seed("service/entry/entrylimit.php", "{\"limit\":{\"open\":\"true\"}}");
        b.seed("babygrowthcurve/babiesgclist.php", "[{\"name\":\"大宝\",\"id\":\"7\"}]");
        b.seed("babygrowthcurve/growthnew.php", "{\"babyinfo\":{\"day\":\"100天\"},"
                + "\"heightrange\":{\"min\":\"55\",\"max\":\"65\"},\"weightrange\":{\"min\":\"5\",\"max\":\"8\"},"
                + "\"headrange\":{\"min\":\"38\",\"max\":\"42\"},"
                + "\"dailyclass\":{\"content\":\"多晒太阳\",\"daynum\":\"100\",\"minday\":\"99\",\"maxday\":\"105\"}}");
        // One lesson with an empty image URL; it is the row the list must show.
        b.seed("babygrowthcurve/dailyclass.php", "{\"list\":[{\"imgurl\":\"\",\"content\":\"多晒太阳\"}]}");
        final com.lorbedex.ddb.activity.AuxeMonitorNewActivity monitor = Screens.open(com.lorbedex.ddb.activity.AuxeMonitorNewActivity.class,
                Screens.className("activity.AuxeMonitorNewActivity"));
        Backend.await(() -> "55~65".equals(Screens.text(monitor, R.id.height_range_tv)));
        monitor.findViewById(R.id.show_more_tv).performClick();
        SeeMoreActivity more = Screens.next(monitor, SeeMoreActivity.class);

        // The reply has no today: the week's lesson is listed all the same.
        final ExpandableListView lessons = more.findViewById(R.id.expandable_list_view);
        // getCount counts the rows shown, here the single group.
        Backend.await(() -> lessons.getCount() == 1);
        // The request repeats the monitor's minday of 99, so the window is passed through from one
        // screen to the next.
        assertTrue(b.lastParams("babygrowthcurve/dailyclass.php").contains("\"minday\":\"99\""));
    }
}
