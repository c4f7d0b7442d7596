/*
 * Checks the first-start flow from the splash screen in two tests that each start from fresh app
 * state. The first accepts the agreement, checks the guide's page count, leaves through its start
 * button and confirms the login screen inflates. It then builds a second splash in the same test
 * to show the acceptance persisted. The second declines and expects the splash to finish.
 */
package com.lorbedex.ddb;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorbedex.ddb.activity.BootPageActivity;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.restructure.other.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start asks for the agreement, then shows the guide pages and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void acceptedAgreementLeadsThroughTheGuideToLogin() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // During setup the splash shows the agreement dialog; it is the latest dialog Robolectric
        // recorded.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.ok).performClick();
        // The guide is not started synchronously with the click, hence the wait.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(BootPageActivity.class.getName(), guide.getComponent().getClassName());

        BootPageActivity boot = Robolectric.buildActivity(BootPageActivity.class, guide).setup().get();
        ViewPager pages = boot.findViewById(R.id.guide_vp);
        // Index 3 is the fourth and last page, where the start button is tapped.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        boot.findViewById(R.id.start_baby_tv).performClick();
        Intent login = shadowOf(boot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Finding the phone field shows the login layout really inflated.
        assertNotNull(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.phone));

        // Once accepted, a later start goes past the agreement and the guide straight to login.
        final SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This second splash relies on the acceptance saved earlier in the same test; state is not
        // carried between test methods.
        Backend.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedAgreementClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The again button is the decline choice, which closes the splash instead of moving on.
        ShadowDialog.getLatestDialog().findViewById(R.id.again).performClick();
        assertTrue(splash.isFinishing());
    }
}
