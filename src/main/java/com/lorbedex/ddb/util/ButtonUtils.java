/*
 * Double-tap guarding keeps one shared record of the last accepted tap, its time and its button
 * id, so every caller in the process compares against the same tap. The id -1 stands for any
 * button. lengthFilter puts an input filter on a name field that strips non-Chinese characters and
 * trims the rest to the room left.
 */
package com.lorbedex.ddb.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Guards against double taps, and limits name fields to Chinese characters.
 */
public class ButtonUtils {
    private static final long DEFAULT_DIFF = 1000;
    /** Longest Chinese name part the name fields take. */
    public static final int MAX_NAME_LENGTH = 4;

    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** True for a tap on any button within a second of the previous one. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DEFAULT_DIFF);
    }

    /** True for a second tap on the same button within a second. */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DEFAULT_DIFF);
    }

    /** True for a second tap on the same button within diff milliseconds. */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // A tap counts as a repeat only when it comes from the same id within diff ms. elapsed >=
        // 0 ignores a clock set back, and lastClickTime > 0 lets the very first tap through. A
        // repeat does not reset the timer, so the window runs from the last accepted tap.
        if (lastButtonId == buttonId && lastClickTime > 0 && elapsed >= 0 && elapsed < diff) {
            return true;
        }
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * Lets only Chinese characters into the field, at most MAX_NAME_LENGTH of them; a toast says so
     * when input is dropped.
     */
    public static void lengthFilter(final Context context, EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c >= '\u4e00' && c <= '\u9fa5') {
                        kept.append(c);
                    }
                }
                // Room is the limit minus the characters that stay: with 张三 in the field and 李四五
                // typed at the end, room is 4 - 2 = 2, so only 李四 is kept and a toast appears.
                int room = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));
                boolean dropped = kept.length() != end - start;
                if (kept.length() > room) {
                    kept.setLength(Math.max(room, 0));
                    dropped = true;
                }
                // Null tells the framework to accept the source unchanged.
                if (!dropped) {
                    return null;
                }
                if (context != null) {
                    Toast.makeText(context, "请输入汉字，最多" + MAX_NAME_LENGTH + "个", Toast.LENGTH_SHORT).show();
                }
                return kept.toString();
            }
        };
        // Replaces any filters already on the field.
        editText.setFilters(new InputFilter[]{filter});
    }
}
