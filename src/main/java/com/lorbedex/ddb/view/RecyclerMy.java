/*
 * Both touch hooks return false, so the list never takes or consumes a touch. Each touch passes
 * back up the view tree, and any scrolling has to come from code.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that only scrolls by itself (driven by AutoScrollLayoutManager): touches are not
 * taken, so a finger neither stops nor drags the running list and gestures go to the parent.
 */
public class RecyclerMy extends RecyclerView {

    public RecyclerMy(Context context) {
        super(context);
    }

    public RecyclerMy(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerMy(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Children still see touches first; the list never takes a gesture away from them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false for ACTION_DOWN means the list receives no further events of that
        // gesture, so its own drag scrolling never starts.
        return false;
    }
}
