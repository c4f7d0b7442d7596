/*
 * Wraps a caller's view in a frame that sits on top of an activity's content and follows the
 * finger. The builder collects the activity, view, start position and edge flag; build() checks
 * them, and the constructor moves the view into this frame, places the frame with setX/setY and
 * adds it to android.R.id.content. onInterceptTouchEvent records the down point and decides when a
 * move becomes a drag. onTouchEvent then moves the frame by the finger's offset and, on release,
 * may animate it to a side edge. Both methods share the down point, start position and dragging
 * flag.
 */
package com.lorbedex.ddb.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view (an ad or a shortcut) laid over an activity's content, which the user can drag
 * anywhere on the screen. Taps still reach the view's own click listeners; only a move beyond
 * the touch slop starts a drag. With needNearEdge, a released view slides to the nearer left or
 * right edge. Built with DragView.Builder, which adds it to the activity at once.
 */
public class DragView extends FrameLayout {

    private final Activity activity;
    private final boolean needNearEdge;
    /**
     * Distance in px, scaled to the screen density, that the finger must travel on either axis
     * before interception turns the gesture into a drag.
     */
    private final int touchSlop;
    /**
     * Screen (raw) coordinates of the down event. Raw values are used because the frame itself
     * moves during a drag, so coordinates local to the view would shift under the finger.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Frame position at the down event; during a drag the new position is this start plus the
     * finger's raw offset.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    private DragView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        needNearEdge = builder.needNearEdge;
        touchSlop = ViewConfiguration.get(builder.activity).getScaledTouchSlop();
        // A view can have only one parent, and addView throws if the view is still attached
        // elsewhere, so it is detached first.
        if (builder.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) builder.view.getParent()).removeView(builder.view);
        }
        addView(builder.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setX(builder.defaultLeft);
        setY(builder.defaultTop);
        // The overlay is added as the last child of the activity's content frame, above the layout
        // the activity set.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view being dragged. */
    public View getView() {
        // Returns null only when the frame has no child.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Takes the overlay off the activity. */
    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events go to the child until the finger passes touchSlop, so taps still work. For
        // example, with touchSlop 24, a move of 10 px in x and 30 px in y gives 30 > 24, which
        // starts a drag.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the framework sends the child ACTION_CANCEL and routes the rest
        // of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A down arrives here only when no child consumed it. Returning true keeps the rest of
            // the gesture, and the same start values are recorded as in interception.
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Example: start (100, 200), down at raw (150, 250), finger now at (190, 240),
                // which gives moveTo(140, 190).
                moveTo(startX + ev.getRawX() - downRawX, startY + ev.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && needNearEdge) {
                    slideToEdge();
                }
                // Cleared so that the next gesture starts as a possible tap.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves to x, y, kept inside the parent. */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps the frame inside the parent. With a parent 1080 px wide and a frame 200 px
            // wide, x stays in 0..880, so x = 950 becomes 880. A frame wider than the parent is
            // pinned at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void slideToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Compares the frame's centre with the parent's centre. With a parent 1080 px wide and a
        // frame 200 px wide at x = 300, the centre is 400 < 540, so the frame goes to 0; at x =
        // 600 it goes to 880.
        float center = getX() + getWidth() / 2f;
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        // Only x is animated, over 200 ms; the vertical position set by the drag is kept.
        animate().x(target).setDuration(200).start();
    }

    /**
     * Fields default to null, 0 and false; nothing touches the activity until build().
     */
    public static class Builder {
        private Activity activity;
        private View view;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The view to float and drag. */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Start position, px from the left of the content. */
        public Builder setDefaultLeft(int left) {
            defaultLeft = left;
            return this;
        }

        /** Start position, px from the top of the content. */
        public Builder setDefaultTop(int top) {
            defaultTop = top;
            return this;
        }

        /** true: a released view slides to the nearer side edge. */
        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        /** Adds the floating view to the activity and returns it. */
        public DragView build() {
            // Checked before construction, because the constructor needs both the activity and the
            // view.
            if (activity == null || view == null) {
                throw new IllegalStateException("DragView needs an activity and a view");
            }
            return new DragView(this);
        }
    }
}
