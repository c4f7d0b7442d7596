/*
 * Drives the pre-school screens under Robolectric against a seeded backend. Each test signs in,
 * seeds the replies the screen will request, opens the screen, waits for the reply to render, then
 * clicks through and checks dialogs, toasts and the params sent back. The two booking tests share
 * the course helper and differ only in start date. That date comes from day, relative to the
 * current clock, so each course stays upcoming or finished whenever the suite runs. The
 * live-lesson test uses its own activity and two lesson endpoints.
 */
package com.lorbedex.ddb.older;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.activity.ActPreSchool;
import com.lorbedex.ddb.activity.LiveActivity;
import com.lorbedex.ddb.activity.NoLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pregnant-women school (menu command pre_school) and its live courses. */
@RunWith(RobolectricTestRunner.class)
public class PreSchoolTest {

    /**
     * Adds offsetDays × 86400000 ms to the current time and formats the result as yyyy-MM-dd in
     * the default time zone. day(3) is three days ahead and day(-2) two days back.
     */
    private static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    /**
     * Builds one curriculum entry as JSON text. appointtime is startdate plus a fixed 09:00, and
     * only the id and startdate vary between tests.
     */
    private static String course(String id, String startdate) {
        return "{\"course_id\":\"" + id + "\",\"typename\":\"孕期营养\",\"content\":\"孕晚期饮食\",\"lecturer\":\"王医生\","
                + "\"address\":\"三楼教室\",\"appointtime\":\"" + startdate + " 09:00\",\"startdate\":\"" + startdate + "\",\"is_manager\":\"0\"}";
    }

    @Test
    public void bookAnOfflineClass() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000035");
        // The reply is a nested array holding one course starting three days from now, so it can
        // still be booked.
        b.seed("school/get_curriculum.php", "[[" + course("61", day(3)) + "]]");
        final ActPreSchool school = Screens.open(ActPreSchool.class, Screens.command("pre_school"));
        ViewPager pages = school.findViewById(R.id.vp);
        // The booking list is on page 2. Its button exists only after the seeded reply renders
        // there, hence the wait.
        pages.setCurrentItem(2);
        Backend.await(() -> Views.text(pages, "预约") != null);
        assertNotNull(Views.text(pages, "孕晚期饮食"));

        Views.text(pages, "预约").performClick();
        // The booking button opens a form dialog that carries the course's address.
        final Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("三楼教室", ((TextView) form.findViewById(R.id.tvAddress)).getText().toString());
        ((EditText) form.findViewById(R.id.etName)).setText("李梅");
        ((EditText) form.findViewById(R.id.etPhone)).setText("12345");
        // A five-digit phone number is refused with an alert and the form stays open, so nothing
        // is saved yet.
        form.findViewById(R.id.btn).performClick();
        assertEquals("请输入正确的手机号码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        form.findViewById(R.id.btn).performClick();
        // With a valid number the form submits, and the wait ends once a dialog holding R.id.tv
        // appears.
        Backend.await(() -> Screens.hasDialog(R.id.tv));
        String sent = b.lastParams("school/save_pwenlist.php");
        // The saved params must carry course 61 and the typed number.
        assertTrue(sent, sent.contains("\"course_id\":\"61\"") && sent.contains("13912345678"));
        Dialog booked = Screens.dialogWith(R.id.tv);
        // The confirmation text starts with the course's start date, the same day(3) value seeded
        // above.
        assertTrue(((TextView) booked.findViewById(R.id.tv)).getText().toString().startsWith("请于" + day(3)));
        booked.findViewById(R.id.btn).performClick();
        // Dismissing the confirmation moves the pager to page 5.
        assertEquals(5, pages.getCurrentItem());
    }

    @Test
    public void aFinishedClassCannotBeBooked() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000035");
        // A start date two days back makes the course finished.
        b.seed("school/get_curriculum.php", "[[" + course("62", day(-2)) + "]]");
        ActPreSchool school = Screens.open(ActPreSchool.class, Screens.command("pre_school"));
        ViewPager pages = school.findViewById(R.id.vp);
        pages.setCurrentItem(2);
        Backend.await(() -> Views.text(pages, "预约") != null);
        Views.text(pages, "预约").performClick();
        // The click raises an alert instead of opening the booking form.
        assertEquals("当前课程已结束,不可预约！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aLiveLessonOpensWhenBoughtAndStaysLockedUnpaid() throws Exception {
        BackendStandIn b = Backend.signedIn("13800000035");
        b.seed("school/get_schoollist.php", "[{\"ssid\":4,\"coursename\":\"新手妈妈课\",\"lecturer\":\"张医生\"}]");
        // Lesson 41 has iswatch 1. Lesson 42 has iswatch 0 and a seedprice of 9.9.
        b.seed("school/get_schoollistchild.php", "[{\"schildid\":41,\"coursetitle\":\"第一课\",\"coursestatus\":4,\"iswatch\":1},"
                + "{\"schildid\":42,\"coursetitle\":\"第二课\",\"coursestatus\":3,\"iswatch\":0,\"seedprice\":\"9.9\"}]");
        final LiveActivity live = Screens.open(LiveActivity.class, Screens.className("activity.LiveActivity"));
        final View list = live.findViewById(R.id.wei_list);
        // The lessons load only after the parent row of the view-course text is clicked, and the
        // next wait is for them.
        Backend.await(() -> Views.text(list, "查看课程") != null);
        ((View) Views.text(list, "查看课程").getParent()).performClick();
        Backend.await(() -> Views.text(list, "第二课") != null);

        ((View) Views.text(list, "第一课").getParent()).findViewById(R.id.go).performClick();
        // A watchable lesson starts NoLiveActivity directly.
        Screens.next(live, NoLiveActivity.class);

        ((View) Views.text(list, "第二课").getParent()).findViewById(R.id.go).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // An unwatched lesson opens a pay dialog that shows its seedprice after a ¥ sign.
        assertEquals("¥9.9", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        pay.findViewById(R.id.pay).performClick();
        // Paying before choosing a method only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.zfb).performClick();
        pay.findViewById(R.id.pay).performClick();
        // With the zfb method chosen, the payment ends in the failure toast. The prepay must name
        // lesson 42 as cid, and no activity may start.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.lastPosted(b, "shopping/orders/prepay_item.php").contains("\"cid\":42"));
        assertNull(shadowOf(live).getNextStartedActivity());
    }
}
