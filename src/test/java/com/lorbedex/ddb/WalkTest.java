/*
 * Walks the app from the splash screen to every main-screen tab using real touch events on a 360
 * by 740 dp configuration. The backend is prepared with a session before launch. The walk accepts
 * the splash dialog, jumps the guide pager to its end, logs in with the SMS code the backend
 * records, then touches each tab in turn. Every tap goes through touch(), so any step fails if its
 * control is hidden, zero-sized or not fully inside the window.
 */
package com.lorbedex.ddb;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorbedex.ddb.activity.BootPageActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone of 360 by 740 dp, a new user gets from the start to every tab of the main screen by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    @Test
    public void everyControlOnTheWayFromTheStartToTheTabsTakesATouch() throws Exception {
        BackendStandIn backend = Backend.start();
        // The status is saved before SplashActivity is built, so it is in place when the app first
        // reads it.
        Backend.saveStatus(backend.session("17655500009"), "1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        BootPageActivity guide = Screens.awaitNext(splash, BootPageActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // Jumps straight to the last page without animation; touch() then asserts that
        // start_baby_tv is shown there.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        touch(guide.findViewById(R.id.start_baby_tv));

        LoginActivity login = Screens.next(guide, LoginActivity.class);
        touch(login.findViewById(R.id.switch_tv));
        touch(login.findViewById(R.id.phone));
        Screens.type(login, R.id.phone, "17655500009");
        touch(login.findViewById(R.id.get_code));
        // The code is read back from the backend only once it exists, then typed into the field.
        Backend.await(() -> backend.smsCode("17655500009") != null);
        touch(login.findViewById(R.id.login_code));
        Screens.type(login, R.id.login_code, backend.smsCode("17655500009"));
        touch(login.findViewById(R.id.ok));

        MainNewActivity main = Screens.awaitNext(login, MainNewActivity.class);
        // The two arrays are parallel: index i pairs a tab with its label. Each touch is judged
        // only by a change in that label's text colour, so the order must make every touch change
        // the selection.
        int[] tabs = {R.id.tab_service_rl, R.id.tab_diary_rl, R.id.tab_doctor_rl, R.id.tab_me_rl, R.id.tab_home_rl};
        int[] labels = {R.id.tab_service_tv, R.id.tab_diary_tv, R.id.tab_doctor_tv, R.id.tab_me_tv, R.id.tab_home_tv};
        for (int i = 0; i < tabs.length; i++) {
            TextView label = main.findViewById(labels[i]);
            int before = label.getCurrentTextColor();
            touch(main.findViewById(tabs[i]));
            // before is a fresh local on each pass, so the lambda compares against this tab's own
            // starting colour.
            Backend.await(() -> label.getCurrentTextColor() != before);
        }
    }

    /**
     * A tap at the middle of the view, through its window, after checking that it is shown whole
     * on the screen; a text field that the tap reached has the focus.
     */
    private static void touch(View view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        // Runs pending main-looper work so layout is current before visibility and size are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // Bounds are in px within the root view. For example, a 60 px high view at y 700 in a 740
        // px window ends at 760 and fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        // The tap lands at the centre: a 100 px wide view at x 20 is tapped at x 70.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up share one timestamp. Each event is recycled after dispatch.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only views focusable in touch mode, such as text fields, must hold focus after the tap;
        // other views pass this check.
        assertTrue(name + " took no touch", !view.isFocusableInTouchMode() || view.hasFocus());
    }
}
