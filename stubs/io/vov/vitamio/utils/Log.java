// Stand-in for Vitamio (io.vov.vitamio), which no registry serves: Vitamio's log helper, here
// passed straight to android.util.Log, the message followed by whatever the caller hands in.
package io.vov.vitamio.utils;

public class Log {
    private static final String TAG = "Vitamio";

    private Log() {
    }

    public static void e(String msg, Object... args) {
        android.util.Log.e(TAG, join(msg, args));
    }

    public static void e(String msg, Throwable t) {
        android.util.Log.e(TAG, msg, t);
    }

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, join(msg, args));
    }

    private static String join(String msg, Object[] args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
