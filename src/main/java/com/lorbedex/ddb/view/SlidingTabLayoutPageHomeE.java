/*
 * SlidingTabLayout preset whose constructors end with one setTabStyle call; it has no other code
 * of its own.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * SlidingTabLayout in the style of the equipment-leasing and GMS home tabs.
 */
public class SlidingTabLayoutPageHomeE extends SlidingTabLayout {

    public SlidingTabLayoutPageHomeE(Context context) {
        // Delegates with null attrs so both constructors share the single style call.
        this(context, null);
    }

    public SlidingTabLayoutPageHomeE(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabStyle(15, Color.parseColor("#333333"), Color.parseColor("#888888"), true, Color.parseColor("#4FC3A1"), 16, 3, 10);
    }
}
