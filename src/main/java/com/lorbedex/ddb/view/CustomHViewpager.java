/*
 * Stores the chosen page index and hands it to AdaptViewPager through the heightPosition()
 * override; until resetHeight is called the index is 0, the first page.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AdaptViewPager whose height is set on request: resetHeight(position) makes it take the height
 * of that page, e.g. from onPageSelected.
 */
public class CustomHViewpager extends AdaptViewPager {

    private int heightPosition;

    public CustomHViewpager(Context context) {
        super(context);
    }

    public CustomHViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the height of the page at position and lays the pager out again. */
    public void resetHeight(int position) {
        heightPosition = position;
        // Storing the index alone does not re-measure the pager; requestLayout makes the new
        // height take effect.
        requestLayout();
    }

    @Override
    protected int heightPosition() {
        return heightPosition;
    }
}
