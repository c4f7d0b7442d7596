/*
 * Helpers shared by the records tests for moving between screens and feeding them input. next and
 * jump both end in started, which builds whatever Activity class an Intent names and runs it to
 * resumed. touch, allowPhotos and pickPhoto stand in for the user's taps, permission grants and
 * gallery choice. awaitTicking and confirm move the main looper on so that posted work runs. Sent
 * snapshots an endpoint's last parameters so a later call can show that nothing new was sent.
 */
package com.lorbedex.ddb.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorbedex.ddb.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the records tests share: opening the screen an activity started, whatever it is, a picked photo, what was sent. */
final class Records {

    private Records() {
    }

    /** Builds the screen that from started last, with the Intent it gave. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the Intent, so each started screen is built once, and a
        // second call with nothing new started fails the assertion below.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        return started(next);
    }

    /**
     * Follows a server-driven jump (a home tile, banner or module naming a screen by its class
     * under com.lorbedex.ddb) and builds the screen it starts.
     */
    static Activity jump(String className) throws Exception {
        return started(Screens.className(className));
    }

    /** Builds the screen the Intent names, whichever it is. */
    private static Activity started(Intent intent) throws Exception {
        assertNotNull("nothing was started", intent);
        // setup runs the Activity through create, start and resume; a named class that is not an
        // Activity fails at asSubclass with ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** A tap by touch, for views that act on ACTION_UP rather than on click. */
    static void touch(View v) {
        // Down and up share one timestamp and the point (1, 1) inside the view, which makes a
        // zero-length tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The user has let the app use the camera and storage. */
    static void allowPhotos() {
        // Granted on the application, so every Activity built afterwards sees these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the gallery that activity opened last with a small picture. */
    static void pickPhoto(Activity activity) throws Exception {
        // The pending start-for-result is consumed here, and its Intent is handed back below so
        // the result matches that request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no gallery was opened", pick);
        // nanoTime keeps each picked file's name distinct when a test picks several photos.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + System.nanoTime() + ".jpg");
        // A 40 by 30 bitmap written as JPEG at quality 90 gives a real, decodable image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the file's Uri as its data, the way a gallery answers.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // Idling runs any work the activity posted while handling the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** As Backend.await, letting the main looper's clock run on for replies the app delays on purpose. */
    static void awaitTicking(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        com.lorbedex.ddb.Backend.await(() -> {
            // Every poll moves the clock on by 100 ms before the condition is checked again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** What an endpoint was last sent, to tell later that nothing new went there. */
    static final class Sent {
        private final standin.backend.BackendStandIn backend;
        private final String endpoint;
        private final String before;

        Sent(standin.backend.BackendStandIn backend, String endpoint) {
            this.backend = backend;
            this.endpoint = endpoint;
            // The snapshot is taken at construction and may be null if the endpoint was never
            // called.
            this.before = backend.lastParams(endpoint);
        }

        void assertNothingNew() {
            // Passes when both values are null, and also when the same parameters were sent again
            // unchanged.
            org.junit.Assert.assertEquals("sent to " + endpoint, before, backend.lastParams(endpoint));
        }
    }

    static Sent watch(standin.backend.BackendStandIn backend, String endpoint) {
        return new Sent(backend, endpoint);
    }

    /** Presses the positive button of a dialog. */
    static void confirm(Dialog dialog) {
        // Screens may show the framework dialog or the support one, so both classes are handled.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling lets the button's click handling and anything it posts, such as finish, complete
        // before the caller's checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
