/*
 * Drives Robolectric activities for the tests. className and command build a throwaway Activity,
 * let Globals start the jump, and return the Intent its shadow recorded. open, next, started and
 * awaitNext build the screen an Intent names after checking its class. The rest read text, fill
 * fields, find dialogs and make a package appear installed.
 */
package com.lorbedex.ddb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.util.Globals;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * How the tests reach the screens, as the program does: a server jump by class name or a menu
 * command, or the screen the one before started; and what they read and do on a screen.
 */
public final class Screens {

    private Screens() {
    }

    /** The Intent a server jump {"className": ..., "transmitData": [{key, value}...]} starts. */
    public static Intent className(String className, String... extras) {
        StringBuilder json = new StringBuilder("{\"className\":\"" + className + "\",\"transmitData\":[");
        // extras are key, value pairs in order, and an odd last key is ignored; ("id", "7") gives
        // [{"key":"id","value":"7"}]. Keys and values are not escaped.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"key\":\"").append(extras[i]).append("\",\"value\":\"")
                    .append(extras[i + 1]).append("\"}");
        }
        // A plain Activity is only a starting point: its shadow records startActivity calls
        // instead of launching them.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Globals.allJump(home, new Gson().fromJson(json + "]}", JumpBean.class));
        // getNextStartedActivity hands over the recorded Intent and removes it, so a second call
        // returns the next one or null.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started for " + className, next);
        return next;
    }

    /** The Intent a menu command (a tile's "entry") starts through Globals.startActivity. */
    public static Intent command(String command) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Globals.startActivity(home, command, "", "", false);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing started for " + command, next);
        return next;
    }

    /** Builds the screen the Intent names, checking it is the expected one. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // An Intent without a component, such as an implicit one, fails here with a
        // NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started, built from its Intent, checking it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return open(screen, intent);
    }

    /** Waits for the activity to start a screen and returns its Intent, checking which it is. */
    public static Intent started(Activity from, Class<? extends Activity> screen) throws Exception {
        // peekNextStartedActivity leaves the Intent recorded, so the wait does not use it up
        // before getNextStartedActivity takes it.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the activity to start a screen and builds it, checking which it is. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> screen) throws Exception {
        return open(screen, started(from, screen));
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        // The view must exist and be a TextView; a missing id gives a NullPointerException, and
        // another view type a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity a, int id) {
        // The decor view is the root of the whole window, so views outside the content layout are
        // found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types text into the activity's text field with this id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The showing dialog that holds a view with id, the latest one first, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The shown list also holds dialogs that have since closed, hence the isShowing check;
        // walking from the end returns the latest match.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether a dialog holding the view id is on screen. */
    public static boolean hasDialog(int id) {
        return dialogWith(id) != null;
    }

    /** Alipay is on the device (its payment answers what PayTask's outcome says: cancelled unless set). */
    public static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Only the package name is set; registering it with the shadow package manager makes
        // installed-package lookups find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }
}
