/*
 * Wraps one private preferences file with typed get and save pairs for strings, booleans and ints,
 * plus a shortcut for the session id. Every call reopens the file through getPreferences, which
 * uses the given context or, when that is null, the application context.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbedex.ddb.base.SoftApplication;

/**
 * Reads and writes the app's key/value settings. Everything lives in the private "config"
 * preferences file, the same file that the logout screens clear key by key (babyid, babysex,
 * check_name, isfirst, ...). A null context falls back to the application context.
 */
public class SharedPreferenceHelper {
    public static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        Context ctx = context != null ? context : SoftApplication.getContext();
        if (ctx == null) {
            // Reached only when both the given context and the application context are null.
            throw new IllegalStateException("SharedPreferenceHelper needs a context");
        }
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // commit writes to disk on the calling thread before returning, and its success flag is
        // not checked.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key saved with another type, such as a number that SPUtils stored as a string, makes
        // getInt throw ClassCastException.
        return getPreferences(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * The session id that sign-in stored under "sid", or "" when nobody is signed in.
     */
    public static String getsId(Context context) {
        return getString(context, "sid", "");
    }
}
