/*
 * Tab layout whose behaviour all comes from SlidingTabLayout; it only fixes one set of setTabStyle
 * values in its constructor.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * SlidingTabLayout in the style of the GMS order tabs.
 */
public class SlidingTabLayoutGMS extends SlidingTabLayout {

    public SlidingTabLayoutGMS(Context context) {
        // Chains to the two-argument constructor, so instances created in code get the same style.
        this(context, null);
    }

    public SlidingTabLayoutGMS(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabStyle(15, Color.parseColor("#333333"), Color.parseColor("#999999"), true, Color.parseColor("#6FB8F2"), 24, 3, 12);
    }
}
