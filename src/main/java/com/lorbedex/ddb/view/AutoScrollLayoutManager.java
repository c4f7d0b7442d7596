/*
 * Lays out a RecyclerView as a top-to-bottom list and replaces its smooth scrolling with a
 * LinearSmoothScroller tuned for a slow, constant speed. Each smoothScrollToPosition call builds a
 * new scroller aimed at the target position and starts it.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical LinearLayoutManager whose smoothScrollToPosition moves slowly and at an even pace,
 * so scrolling to the last item turns the list into a slowly rolling ticker.
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {
    /** Milliseconds to travel one inch of screen. */
    private static final float MILLISECONDS_PER_INCH = 8000f;

    public AutoScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns the time per pixel. At 480 dpi one pixel takes 8000 / 480 ≈ 16.7 ms, so
                // a 1000 px scroll lasts about 16.7 s.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                // No slowing down at the end: the ticker keeps its pace.
                return calculateTimeForScrolling(dx);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
