/*
 * Presets SlidingTabLayout through one setTabStyle call in the constructor and has no other code
 * of its own.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * SlidingTabLayout in the style of the lease and photography package tabs.
 */
public class SlidingTabLayoutPageHomeLease extends SlidingTabLayout {

    public SlidingTabLayoutPageHomeLease(Context context) {
        // Chains to the attribute constructor so instances made in code and in XML are styled
        // alike.
        this(context, null);
    }

    public SlidingTabLayoutPageHomeLease(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabStyle(15, Color.parseColor("#333333"), Color.parseColor("#888888"), true, Color.parseColor("#FF8A3D"), 16, 3, 10);
    }
}
