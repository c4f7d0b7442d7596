/*
 * Turns device tilt into screen orientation requests for the given activity through an
 * OrientationEventListener that starts listening as soon as the object is built. Only three angle
 * bands change the orientation, and in the gaps between them the last request stays.
 * releaseListener must be called to stop listening and can be called more than once.
 */
package com.lorbedex.ddb.restructure.player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows the device rotation for a video screen: while enabled, turning the device sideways
 * turns the screen to landscape and upright back to portrait. releaseListener stops it.
 */
public class OrientationUtils {
    private final Activity activity;
    private OrientationEventListener listener;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Angles between the bands (e.g. 45 or 180) match no branch, so the screen keeps
                // its orientation until the device is clearly turned; 10 gives portrait, 270
                // landscape and 90 reverse landscape.
                if (degrees > 340 || degrees < 20) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (degrees > 250 && degrees < 290) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (degrees > 70 && degrees < 110) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        // Devices that cannot report orientation never start the listener, so the screen is never
        // turned.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    private void setOrientation(int orientation) {
        // The sensor reports angles continuously; requesting only on a change avoids repeated
        // requests for the same orientation.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public void releaseListener() {
        if (listener != null) {
            listener.disable();
            // Cleared so a second call does nothing.
            listener = null;
        }
    }
}
