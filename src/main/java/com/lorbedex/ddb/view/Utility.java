package com.lorbedex.ddb.view;

import android.content.Context;

/**
 * Unit conversions for the guide overlay (HintView).
 */
public class Utility {

    /** dp to px, rounded to the nearest pixel; negative values stay negative. */
    public static int dp2px(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
