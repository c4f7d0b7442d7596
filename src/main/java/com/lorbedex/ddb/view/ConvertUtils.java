/*
 * A single static helper that scales by the display density of the given context.
 */
package com.lorbedex.ddb.view;

import android.content.Context;

/**
 * Unit conversions for the card list.
 */
public class ConvertUtils {

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds positive values to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
