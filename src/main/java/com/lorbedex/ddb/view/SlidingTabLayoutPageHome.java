/*
 * Applies a fixed setTabStyle to SlidingTabLayout during construction; all tab logic stays in the
 * base class.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * SlidingTabLayout in the style of the home page news tabs.
 */
public class SlidingTabLayoutPageHome extends SlidingTabLayout {

    public SlidingTabLayoutPageHome(Context context) {
        // Routes through the two-argument constructor so the style is applied once, whichever way
        // the view is created.
        this(context, null);
    }

    public SlidingTabLayoutPageHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabStyle(16, Color.parseColor("#333333"), Color.parseColor("#888888"), true, Color.parseColor("#FF5A79"), 16, 3, 10);
    }
}
