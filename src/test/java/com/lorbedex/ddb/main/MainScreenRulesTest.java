package com.lorbedex.ddb.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AllActivity;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.main.fragment.SplashFragment;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the main screen (start banner, push/IM registration, diary refresh, update and coupon pop-ups). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {

    /**
     * Assigned anew in setUp through Home.signedIn, which also stores the sid.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Home.signedIn("17655500031");
    }

    @After
    public void tearDown() {
        // The stand-in is shared by all tests of the run: leave no banner, update or coupon behind.
        backend.seed("cb/gms/index/start_banner", "{\"is_visible\":0}");
        backend.seed("wb/index.php/index/index/verson", "{\"ver\":\"0.1\",\"type\":0,\"desc\":[]}");
        backend.seed("babyname/v2/addusercoupon.php", "{\"popStatus\":\"0\"}");
    }

    @Test
    public void theStartBannerCoversTheTabsOnlyWhenTheServerShowsItAndSkipRemovesIt() throws Exception {
        // is_visible 0 keeps the banner hidden even though a banner_url is present. Only the flag
        // decides.
        backend.seed("cb/gms/index/start_banner", "{\"is_visible\":0,\"banner_url\":\"s.png\"}");
        MainNewActivity hidden = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // Waits until the banner request has been made, so the hidden state is checked after the
        // response and not before it.
        Backend.await(() -> backend.lastParams("cb/gms/index/start_banner") != null);
        Backend.await(() -> true);
        assertEquals(View.GONE, hidden.findViewById(R.id.splash_fl).getVisibility());

        backend.seed("cb/gms/index/start_banner", "{\"is_visible\":1,\"banner_url\":\"" + backend.getBaseUrl() + "s.png\"}");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("SplashFragment") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.splash_fl).getVisibility());
        SplashFragment splash = (SplashFragment) main.getSupportFragmentManager().findFragmentByTag("SplashFragment");
        TextView skip = splash.getView().findViewById(R.id.tv_time);
        assertEquals("跳转", skip.getText().toString());
        // The skip text removes the fragment and leaves it reporting isFinish.
        skip.performClick();
        Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("SplashFragment") == null);
        assertTrue(splash.isFinish());
    }

    @Test
    public void thePushIdAndTheImTokenAreRegisteredUnderTheSession() throws Exception {
        // The main screen reads these preference keys at start. It sends the registration id with
        // type "1" and the IM token with type "2", each together with the stored sid.
        SharedPreferenceHelper.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "completeRegistrationID", "reg-42");
        SharedPreferenceHelper.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "token_rong_yun", "im-token-7");
        String sid = SharedPreferenceHelper.getString(org.robolectric.RuntimeEnvironment.getApplication(), "sid", "");
        Robolectric.buildActivity(MainNewActivity.class).setup();
        Backend.await(() -> backend.lastParams("cb/doctorURyToken") != null && backend.lastParams("cb/doctorURegistrationId") != null);
        String push = backend.lastParams("cb/doctorURegistrationId");
        assertTrue(push, push.contains("\"registration_id\":\"reg-42\"") && push.contains("\"type\":\"1\"") && push.contains(sid));
        String im = backend.lastParams("cb/doctorURyToken");
        assertTrue(im, im.contains("\"token\":\"im-token-7\"") && im.contains("\"type\":\"2\"") && im.contains(sid));
    }

    @Test
    public void aSavedDiaryReloadsTheDiaryTabOnceItIsOpen() throws Exception {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.onRefreshDiaryFm();   // the diary tab was never opened: nothing to reload
        Backend.await(() -> true);
        // Because the tab was never opened, the fragment field stays null.
        assertNull(main.babyDiaryFragment);

        main.findViewById(R.id.tab_diary_rl).performClick();
        Backend.await(() -> main.babyDiaryFragment != null && main.babyDiaryFragment.isAdded());
        backend.seed("re/api/diary_baby_index", "{\"babies\":[]}");
        // Clearing bean means the wait below passes only on a fresh load. That load uses the
        // just-seeded empty babies list, so its size is 0.
        main.babyDiaryFragment.bean = null;
        main.onRefreshDiaryFm();
        Backend.await(() -> main.babyDiaryFragment.bean != null);
        assertEquals(0, main.babyDiaryFragment.bean.getBabies().size());
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersion() throws Exception {
        // "1.0" is not taken as newer than the running app, so no update dialog may appear.
        backend.seed("wb/index.php/index/index/verson", "{\"ver\":\"1.0\",\"type\":0,\"url\":\"\",\"desc\":[\"修复问题\"]}");
        Robolectric.buildActivity(MainNewActivity.class).setup();
        Backend.await(() -> backend.lastParams("wb/index.php/index/index/verson") != null);
        Backend.await(() -> true);
        assertNull(updateDialog());

        // "1.2.0" is offered. Type 1 makes the dialog non-cancelable, and the number is shown with
        // a "v" prefix.
        backend.seed("wb/index.php/index/index/verson", "{\"ver\":\"1.2.0\",\"type\":1,\"url\":\"\",\"desc\":[\"新增功能\"]}");
        Robolectric.buildActivity(MainNewActivity.class).setup();
        Backend.await(() -> updateDialog() != null);
        Dialog update = updateDialog();
        assertEquals("v1.2.0", ((TextView) update.findViewById(R.id.num)).getText().toString());
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.ok)).getText().toString());
        assertTrue(!shadowOf(update).isCancelable());   // type 1: the update is required
    }

    /** The update offer among the dialogs on screen, or null. */
    private static Dialog updateDialog() {
        // Recognises the update dialog as a showing dialog that holds both a listview and a num
        // view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.listview) != null && d.findViewById(R.id.num) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void theCouponPopUpOpensFourSecondsInWhenTheServerHasOne() throws Exception {
        // popStatus "1" together with couponInfo makes the main screen schedule the pop-up.
        // tearDown resets popStatus to "0".
        backend.seed("babyname/v2/addusercoupon.php", "{\"popStatus\":\"1\",\"couponInfo\":{\"discount\":\"20\","
                + "\"product_name\":\"宝宝起名\",\"purpose\":\"满99可用\",\"endtime\":\"2099-01-01 00:00:00\"},"
                + "\"entrys\":{\"entry_adr\":{\"className\":\"restructure.main.NoticeActivity\"}}}");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Backend.await(() -> true);
        // Right after setup nothing has been started, so the pop-up is delayed rather than
        // immediate.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Advancing the main looper by 5 seconds passes the 4-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent coupon = shadowOf(main).getNextStartedActivity();
        assertEquals(AllActivity.class.getName(), coupon.getComponent().getClassName());

        // The started AllActivity is built from the coupon intent, and it is this screen that
        // shows the dialog.
        Robolectric.buildActivity(AllActivity.class, coupon).setup();
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) popUp.findViewById(R.id.price)).getText().toString());
        // The coupon name shows product_name followed by purpose in parentheses, and the price
        // shows the discount "20".
        assertEquals("宝宝起名(满99可用)", ((TextView) popUp.findViewById(R.id.quan_name)).getText().toString());
    }
}
