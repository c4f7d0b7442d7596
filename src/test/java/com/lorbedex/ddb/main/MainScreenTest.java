/*
 * Drives a phone number through code login into MainNewActivity, then checks the bottom tabs
 * against colors seeded for the tab_bar endpoint and checks which fragment each tab puts in
 * main_content. The intent that login starts is reused to build the main screen, so the main
 * screen gets exactly what login handed it. The shown helper alone decides which page is current,
 * and it fails when no page or two pages are visible.
 */
package com.lorbedex.ddb.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.fragment.BabyDiaryFragment;
import com.lorbedex.ddb.restructure.main.fragment.FirstFragment;
import com.lorbedex.ddb.restructure.main.fragment.HomePageSecondEditionFragment;
import com.lorbedex.ddb.restructure.main.fragment.InterrogationFragment;
import com.lorbedex.ddb.restructure.main.fragment.MeUnifiedFragment;
import com.lorbedex.ddb.restructure.other.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After login the main screen shows its tabs as the backend styles them, and each tab its page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void afterLoginTheTabsShowTheirPages() throws Exception {
        BackendStandIn backend = Home.signedIn("17655500001");
        // The home tab takes its colors from nursery_school and the service tab from birthcard.
        // Home starts selected, so it turns #FF0000 (Color.RED). Service starts unselected and
        // shows #0000FF (Color.BLUE). Once clicked, service shows #00FF00 (Color.GREEN).
        backend.seed("cb/gms/index/tab_bar", "{\"nursery_school\":{\"color\":\"#999999\",\"active_color\":\"#FF0000\"},"
                + "\"birthcard\":{\"color\":\"#0000FF\",\"active_color\":\"#00FF00\"}}");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.switch_tv).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText("17655500001");
        login.findViewById(R.id.get_code).performClick();
        // The code is read back from the backend rather than typed as a constant, so the wait
        // lasts until the get_code click has reached the backend for this number.
        Backend.await(() -> backend.smsCode("17655500001") != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(backend.smsCode("17655500001"));
        login.findViewById(R.id.ok).performClick();
        // Login starts the main screen only after its request completes, so the test polls for the
        // next started activity instead of reading it at once.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());

        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        TextView home = main.findViewById(R.id.tab_home_tv);
        TextView service = main.findViewById(R.id.tab_service_tv);
        // The colors arrive after setup, so the home color is awaited. Both tabs are styled by the
        // same seeded response, so the service color is then checked directly.
        Backend.await(() -> home.getCurrentTextColor() == Color.RED);
        assertEquals(Color.BLUE, service.getCurrentTextColor());
        assertTrue(shown(main) instanceof HomePageSecondEditionFragment);

        // tabs and pages are parallel arrays: the i-th click must show the i-th fragment class.
        // The last entry returns to home, so the loop ends where it began.
        int[] tabs = {R.id.tab_service_rl, R.id.tab_diary_rl, R.id.tab_doctor_rl, R.id.tab_me_rl, R.id.tab_home_rl};
        Class<?>[] pages = {FirstFragment.class, BabyDiaryFragment.class, InterrogationFragment.class,
                MeUnifiedFragment.class, HomePageSecondEditionFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Backend.await(() -> true);
            // The class name is the failure message, naming the tab whose page was wrong.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown(main)));
        }
        main.findViewById(R.id.tab_service_rl).performClick();
        Backend.await(() -> service.getCurrentTextColor() == Color.GREEN);
        // On this second visit the service tab has switched to its active color, and the title is
        // read from the shown fragment's own view.
        assertEquals("宝宝服务", ((TextView) shown(main).getView().findViewById(R.id.title_center_tv)).getText().toString());
    }

    /** The one tab page that is added and visible. */
    static Fragment shown(MainNewActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in main_content count as tab pages, and a page that is still
            // added but hidden is not counted.
            if (f.getId() == R.id.main_content && f.isVisible()) {
                // Finding a second visible page fails the check at once rather than returning
                // either one.
                assertTrue("two pages shown", visible == null);
                visible = f;
            }
        }
        assertNotNull(visible);
        return visible;
    }
}
