/*
 * Drives the real start chain under Robolectric and prints what the user would see at each stop,
 * rather than asserting anything. The start method walks splash, agreement dialog, guide pager and
 * the screen the guide opens. It passes each screen's decor view to show, which calls collect for
 * the text and then draws a bitmap. Screens are built from the intents the previous screen
 * started, so the chain follows whatever the app really launches. The main looper is idled after
 * each step so pending layout and posted work are done before a screen is read.
 */
package com.lorbedex.ddb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.restructure.other.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=StartProgram): brings up the backend stand-in,
 * points the app at it, starts the launcher and follows the start chain, printing the visible
 * text of each screen that waits for the user (and a PNG of it in target/start): the agreement,
 * which it accepts, the guide pages, whose start button it presses, and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Backend.start().getBaseUrl());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is the dialog the splash showed during setup; if no dialog appeared this
        // is null and the next line throws.
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("1-agreement", agreement.getWindow().getDecorView());

        agreement.findViewById(R.id.ok).performClick();
        // The next screen is not started inside the click, so the test polls; peek leaves the
        // intent in place for getNextStartedActivity to take.
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = start(shadowOf(splash).getNextStartedActivity());
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // Passing false skips the scroll animation, and idling the main looper then runs the
            // pending layout, so each page is drawn settled.
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            show("2-guide-page-" + (i + 1), guide.getWindow().getDecorView());
        }

        // The start button is tapped once the loop has left the pager on its last page.
        guide.findViewById(R.id.start_baby_tv).performClick();
        Activity login = start(shadowOf(guide).getNextStartedActivity());
        show("3-" + login.getClass().getSimpleName(), login.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component, or getComponent returns null; a name that is
        // not an Activity subclass throws ClassCastException here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs work the new screen posted during setup, so its views hold their final text before
        // show reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Text always prints; the picture is best effort, and a failure to draw only prints a note so
     * the run goes on.
     */
    private static void show(String name, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + " ==" + text);
        try {
            File dir = new File("target/start");
            dir.mkdirs();
            // createBitmap rejects a zero size, so a view that was never laid out (0 by 0) still
            // gets a 1 by 1 bitmap instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    private static void collect(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so returning here drops
        // the whole hidden subtree, such as off-screen guide pages.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            // An empty input prints its hint in brackets so the field still shows up; a field with
            // no hint prints as "[null]".
            if (shown.length() == 0 && view instanceof EditText) {
                shown = "[" + ((EditText) view).getHint() + "]";
            }
            if (shown.length() > 0) {
                text.append("\n  ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the printed lines follow the layout from top to
            // bottom.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
