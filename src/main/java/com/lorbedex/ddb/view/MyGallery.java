/*
 * onFling replaces Gallery's momentum scrolling with a single D-pad key press, which Gallery's own
 * key handling turns into a one-item move.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves exactly one item per fling, however fast the fling is.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling to the left shows the next item, to the right the previous one.
        boolean toLeft = e1 != null && e2 != null ? e2.getX() < e1.getX() : velocityX < 0;
        // Returning true without calling super.onFling means no momentum scroll follows the
        // one-item move; the direction comes from the two touch points, or from the velocity sign
        // when either event is null.
        onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
        return true;
    }
}
