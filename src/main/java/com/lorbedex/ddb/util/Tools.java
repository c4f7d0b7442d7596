/*
 * Formats numbers for display: two-decimal rounding and a BMI string.
 */
package com.lorbedex.ddb.util;

import java.math.BigDecimal;
import java.util.Locale;

public class Tools {

    /** Two decimal places, rounded half up: 12.5 gives "12.50". */
    public static String baoliuliangwei(double value) {
        // Going through String.valueOf rounds the decimal as printed: 2.675 gives "2.68", while
        // the raw double would give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Body-mass index from weight in kg and height in cm, one decimal ("" when either is not a
     * positive number).
     */
    public static String getBmi(String weight, String height) {
        try {
            double w = Double.parseDouble(weight.trim());
            double h = Double.parseDouble(height.trim()) / 100d;
            if (w <= 0 || h <= 0) {
                return "";
            }
            // 70 kg and 175 cm give 70 / 3.0625 = 22.857, written "22.9"; Locale.US keeps the
            // point as the decimal mark.
            return String.format(Locale.US, "%.1f", w / (h * h));
        } catch (Exception e) {
            return "";
        }
    }
}
