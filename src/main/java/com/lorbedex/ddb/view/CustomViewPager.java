/*
 * Adds nothing of its own: both constructors pass through to AdaptViewPager, which supplies all of
 * the height behaviour.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager for tab pages whose height follows the current page when it is not given an exact
 * height (see AdaptViewPager).
 */
public class CustomViewPager extends AdaptViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
