/*
 * Refuses every touch in both the intercept and the touch methods, so page views still receive
 * their own touches, and it routes the one-argument setCurrentItem to the non-animated call.
 */
package com.lorbedex.ddb.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that the user cannot swipe: pages change only through setCurrentItem (tabs, bottom
 * bars). setCurrentItem(item) switches without the sliding animation.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page content.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // false requests an immediate page change without smooth scrolling.
        super.setCurrentItem(item, false);
    }
}
