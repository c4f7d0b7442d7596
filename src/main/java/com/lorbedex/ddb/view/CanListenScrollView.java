/*
 * Extends ScrollView with one optional listener slot. onScrollChanged first lets ScrollView do its
 * own work, then forwards the new and old scroll offsets together with this view. Setting a new
 * listener replaces the old one, and null stops the reports.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a ScrollViewListener.
 */
public class CanListenScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChangedListener(CanListenScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public CanListenScrollView(Context context) {
        super(context);
    }

    public CanListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanListenScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first, so the view's own state is up to date by the time the
        // listener reads it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChangedListener(this, x, y, oldx, oldy);
        }
    }
}
