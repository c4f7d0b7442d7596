/*
 * Adds no behaviour to AdaptViewPager; both constructors pass through, so it can be created from
 * code or from an XML layout.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for pages of full-height lists inside a scrolling page: its height follows the
 * current page (see AdaptViewPager).
 */
public class MyViewPagerNew extends AdaptViewPager {

    public MyViewPagerNew(Context context) {
        super(context);
    }

    public MyViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
