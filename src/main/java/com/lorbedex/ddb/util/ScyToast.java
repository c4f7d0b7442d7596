/*
 * Shows a short toast, keeping the last one in a static field so it can be cancelled when the next
 * is shown.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short text toast. A toast that is still showing is replaced by the next one, so quick repeated
 * messages do not queue up.
 */
public class ScyToast {
    private static Toast toast;

    public static void showTextToas(Context context, String text) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the static toast does not keep an Activity alive.
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
