/*
 * Sets one fixed tab style on SlidingTabLayout at construction and adds nothing else.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * SlidingTabLayout in the style of the baby naming tabs.
 */
public class SlidingTabLayoutName extends SlidingTabLayout {

    public SlidingTabLayoutName(Context context) {
        // Passes null attributes on, so the style call in the other constructor also runs for
        // instances built in code.
        this(context, null);
    }

    public SlidingTabLayoutName(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabStyle(16, Color.parseColor("#333333"), Color.parseColor("#999999"), true, Color.parseColor("#FFB22C"), 18, 3, 12);
    }
}
