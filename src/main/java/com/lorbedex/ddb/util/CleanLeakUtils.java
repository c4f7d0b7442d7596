/*
 * Clears InputMethodManager fields that still point at views of a context being torn down, using
 * reflection, and formats a millisecond count as a clock string.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class CleanLeakUtils {
    /**
     * Checks the three named fields in order, reads each by reflection and sets it to null only
     * when it holds a View whose context is destContext. A View from any other context stops the
     * loop, so later fields are left as they are. A field missing on this platform throws, and the
     * catch prints it and moves to the next name.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) return;
        InputMethodManager imm = (InputMethodManager) destContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        String[] arr = new String[] {
                "mCurRootView", "mServedView", "mNextServedView"
        };
        for (String param : arr) {
            String viewParam = param;
            try {
                Field f = imm.getClass().getDeclaredField(viewParam);
                if (!f.isAccessible()) f.setAccessible(true);
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Only clear views that belong to the context being destroyed.
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    /**
     * Takes milliseconds and drops the remainder below one second. Hours appear only when nonzero,
     * and values under ten are padded to two digits. For example, 3725000 gives hh=1, mm=2, ss=5,
     * so "01:02:05", while 65000 gives "01:05".
     */
    public static String formatTime(int progress) {
        int ss = 1;
        int mm = 1;
        int hh = 1;
        ss = (progress / 1000) % 60;
        mm = (progress / 1000) / 60 % 60;
        hh = (progress / 1000) / 60 / 60;
        String strHMS = "";
        if (hh > 9) {
            strHMS += hh + ":";
        } else if (hh > 0) {
            strHMS += "0" + hh + ":";
        }
        if (mm > 9) {
            strHMS += mm + ":";
        } else if (mm > 0) {
            strHMS += "0" + mm + ":";
        } else {
            strHMS += "00:";
        }
        if (ss > 9) {
            strHMS += ss;
        } else if (ss > 0) {
            strHMS += "0" + ss;
        } else {
            strHMS += "00";
        }
        return strHMS;
    }
}
