/*
 * Converts Chinese text to lower-case pinyin with ICU's Han-Latin transform, sharing one lazily
 * created Transliterator under the class lock.
 */
package com.lorbedex.ddb.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin, through the platform's ICU transliteration.
 */
public class PingYinUtil {
    private static Transliterator transliterator;

    /**
     * The pinyin of the text, lower case, without tones or spaces: 北京市 gives "beijingshi".
     * Characters that are not Chinese are kept (spaces are dropped).
     */
    public static synchronized String getPingYin(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        if (transliterator == null) {
            // Latin-ASCII after Han-Latin strips the tone marks that Han-Latin adds.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase();
    }
}
