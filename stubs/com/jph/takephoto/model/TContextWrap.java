// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves.
// The activity TakePhoto works for (it starts the pickers and asks for permissions).
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
