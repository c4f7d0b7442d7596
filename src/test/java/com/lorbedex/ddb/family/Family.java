/*
 * Holds static, stateless steps that the family tests share, working through Robolectric's records
 * of started screens, shown dialogs and the main looper. returnResult and returnPicked take
 * entries from an activity's queue of screens started for a result, and drain empties its record
 * of started screens, so the order in which a test calls them matters. confirmPicker and
 * dialogWith idle the main looper first, so that anything posted to show a dialog has run before
 * they look for it.
 */
package com.lorbedex.ddb.family;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.Screens;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the family tests share: the Me tab, a sub-screen's answer handed back, a picker
 * confirmed or answered, a dialog found, the screens started so far forgotten.
 */
final class Family {

    /**
     * Holds only static steps; there are no instances.
     */
    private Family() {
    }

    /** The Me tab, loaded, for a signed-in user. */
    static MainNewActivity meTab(BackendStandIn b) throws Exception {
        // The Me tab's data comes from MeTest.ME, and the wait below is on the name that data
        // holds.
        Backend.seed(b, "cb/personal/personal/index", MeTest.ME);
        final MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.tab_me_rl).performClick();
        Backend.await(() -> "小雨妈妈".equals(Screens.text(main, R.id.name)));
        return main;
    }

    /** Forgets the screens started so far, so that the next one awaited is a new one. */
    static void drain(Activity from) {
        // Each call removes one entry from the record, so the loop ends when the record is empty;
        // a later check then sees only screens started afterwards.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // passed over
        }
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult started;
        // Entries for other screens, and entries with no component, are popped and skipped until
        // one names the child's class; running out fails the assertion.
        do {
            started = shadowOf(parent).getNextStartedActivityForResult();
            assertNotNull(child.getClass().getSimpleName() + " was not started for a result", started);
        } while (started.intent.getComponent() == null
                || !started.intent.getComponent().getClassName().equals(child.getClass().getName()));
        // The parent gets back the request code it used when starting the child, so its own code
        // check matches.
        int requestCode = started.requestCode;
        // onActivityResult is protected, so it is called by reflection with the child's result
        // code and intent.
        ReflectionHelpers.callInstanceMethod(parent, "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, shadowOf(child).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(child).getResultIntent()));
    }

    /** Confirms the picker dialog on screen (its preselected value). */
    static void confirmPicker() {
        // Idles the main looper before, so a picker posted by the click exists, and after, so the
        // positive button's work has run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no picker shown", picker);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker the activity (or one of its fragments) opened with the given media. */
    static void returnPicked(Activity activity, LocalMedia... media) {
        // Takes the next screen this activity started for a result as the picker, and answers it
        // with RESULT_OK and the media list under the picker's selection key.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", pick);
        // Copied into an ArrayList so the list has a type that putExtra accepts.
        ArrayList<LocalMedia> list = new ArrayList<>(Arrays.asList(media));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
    }

    /** The newest dialog on screen that holds the view id (loading dialogs may have come later). */
    static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = Screens.dialogWith(id);
        // Fails the test instead of returning null.
        if (d == null) {
            throw new AssertionError("no dialog on screen with " + id);
        }
        return d;
    }
}
