package com.lorbedex.ddb.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast helper whose duration is given in milliseconds: makeText(context, text, 2000).show()
 * shows the text for two seconds. The system only knows a short (about 2 s) and a long (about
 * 3.5 s) toast, so the nearest longer one is used and cancelled when the given time is up;
 * show(gravity, x, y) also places it, e.g. near the bottom of the screen.
 */
public class CustomToast {

    private static final int LONG_MS = 3500;
    private static final int SHORT_MS = 2000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Toast toast;
    private final int durationMs;

    private CustomToast(Context context, CharSequence text, int durationMs) {
        this.durationMs = durationMs;
        int length = durationMs > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, length);
    }

    /** A toast showing text for durationMs milliseconds. */
    public static CustomToast makeText(Context context, CharSequence text, int durationMs) {
        return new CustomToast(context, text, durationMs);
    }

    /** Shows the toast where the system puts toasts. */
    public void show() {
        toast.show();
        scheduleCancel();
    }

    /** Shows the toast at gravity, moved by xOffset and yOffset px. */
    public void show(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        show();
    }

    public void cancel() {
        toast.cancel();
    }

    private void scheduleCancel() {
        int systemLength = toast.getDuration() == Toast.LENGTH_LONG ? LONG_MS : SHORT_MS;
        if (durationMs > 0 && durationMs < systemLength) {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, durationMs);
        }
    }
}
