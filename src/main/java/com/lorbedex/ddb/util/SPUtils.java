/*
 * Saves one value by its runtime type through SharedPreferenceHelper: Boolean and Integer keep
 * their type, everything else becomes a string.
 */
package com.lorbedex.ddb.util;

import android.content.Context;

/**
 * Stores a value in the app's settings, the same store SharedPreferenceHelper reads.
 */
public class SPUtils {

    public static void put(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            SharedPreferenceHelper.saveBoolean(context, key, (Boolean) value);
        } else if (value instanceof Integer) {
            SharedPreferenceHelper.saveInt(context, key, (Integer) value);
        } else {
            // null is stored as "", and a Long 3L as the string "3".
            SharedPreferenceHelper.saveString(context, key, value == null ? "" : value.toString());
        }
    }
}
