/*
 * Makes a ViewPager over a GallerAdapter endless and, on request, auto-advancing. setAdapter
 * starts on page 1, and a page listener calls wrapAround whenever scrolling goes idle, which
 * replaces page 0 by page size and page size + 1 by page 1 without animation. startAutoCycle posts
 * cycleTask, which reposts itself every CYCLE_DELAY_MS while cycling and calls slideToNext unless
 * a finger is down. slideToNext drives a fake drag with a ValueAnimator so that each slide follows
 * slideDuration and slideInterpolator. A touch, a detach or stopAutoCycle cancels the running
 * slide, and attaching to the window reschedules the task.
 */
package com.lorbedex.ddb.widget.gallerlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Looping picture gallery: a ViewPager over a GallerAdapter. It starts on the first item (page
 * 1), and when it comes to rest on one of the two repeat pages at the ends it jumps to the real
 * page of that item, so the items go round endlessly. Once startAutoCycle() is called it slides
 * to the next page every few seconds, each slide taking the duration given to
 * setSliderTransformDuration; touching the gallery pauses the cycle until the finger is lifted.
 */
public class GallerViewPagerShopping extends ViewPager {

    /** Time a page stays before the next slide. */
    private static final long CYCLE_DELAY_MS = 4000;

    /**
     * Set by startAutoCycle and cleared only by stopAutoCycle; it survives a detach so that
     * onAttachedToWindow can resume the cycle.
     */
    private boolean cycling;
    /**
     * True from a down event to up or cancel.
     */
    private boolean touching;
    private int slideDuration = 600;
    private Interpolator slideInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * The most recent slide, kept so that it can be cancelled.
     */
    private ValueAnimator slideAnimator;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // A slide is skipped while touching, but the task still reposts, so the cycle resumes
            // within one delay after the finger is lifted.
            if (cycling && !touching) {
                slideToNext();
            }
            if (cycling) {
                postDelayed(this, CYCLE_DELAY_MS);
            }
        }
    };

    public GallerViewPagerShopping(Context context) {
        super(context);
        init();
    }

    public GallerViewPagerShopping(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump is made only when idle, after a swipe or slide has settled, so the page
                // change is not visible.
                if (state == SCROLL_STATE_IDLE) {
                    wrapAround();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A count above 0 means at least one item, and page 1 is the first real item.
        if (adapter instanceof GallerAdapter && adapter.getCount() > 0) {
            setCurrentItem(1, false);
        }
    }

    /** From a repeat page at either end, jumps to the real page of the same item. */
    private void wrapAround() {
        // No jump while a fake drag is running; the slide's end handler calls this again after
        // ending the drag.
        if (!(getAdapter() instanceof GallerAdapter) || isFakeDragging()) {
            return;
        }
        int size = ((GallerAdapter) getAdapter()).getGallerSize();
        if (size <= 0) {
            return;
        }
        // With size 3, page 0 jumps to page 3 and page 4 jumps to page 1.
        if (getCurrentItem() == 0) {
            setCurrentItem(size, false);
        } else if (getCurrentItem() == size + 1) {
            setCurrentItem(1, false);
        }
    }

    /** Starts sliding to the next page every few seconds. */
    public void startAutoCycle() {
        // A second call must not start a second chain of posted tasks.
        if (cycling) {
            return;
        }
        cycling = true;
        postDelayed(cycleTask, CYCLE_DELAY_MS);
    }

    public void stopAutoCycle() {
        cycling = false;
        // Removing the pending task ends the chain, because it only reposts itself when it runs.
        removeCallbacks(cycleTask);
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
    }

    /**
     * Sets how long an automatic slide takes, in ms, and its interpolator; null keeps an
     * accelerate-decelerate curve.
     */
    public void setSliderTransformDuration(int duration, Interpolator interpolator) {
        // Negative values become 0, and 0 makes slideToNext use the pager's own animated page
        // change.
        slideDuration = Math.max(0, duration);
        if (interpolator != null) {
            slideInterpolator = interpolator;
        }
    }

    /** Moves one page on by a fake drag, so the slide takes slideDuration. */
    private void slideToNext() {
        PagerAdapter adapter = getAdapter();
        // Before layout the width is 0, which would give a drag distance of 0.
        if (adapter == null || adapter.getCount() < 2 || getWidth() == 0 || isFakeDragging()) {
            return;
        }
        // On the last page, which repeats the first item, jumps to page 1 first so that a next
        // page exists.
        if (getCurrentItem() >= adapter.getCount() - 1) {
            wrapAround();
        }
        // beginFakeDrag fails while the user is dragging; the code then falls back to an animated
        // setCurrentItem.
        if (slideDuration == 0 || !beginFakeDrag()) {
            setCurrentItem(getCurrentItem() + 1, true);
            return;
        }
        // One page width inside the padding. Dragging the content left by this distance reaches
        // the next page.
        final int distance = getWidth() - getPaddingLeft() - getPaddingRight();
        slideAnimator = ValueAnimator.ofInt(0, distance);
        slideAnimator.setDuration(slideDuration);
        slideAnimator.setInterpolator(slideInterpolator);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (isFakeDragging()) {
                    // Each update drags by the change since the last value. Values 0, 150 and 400
                    // give fakeDragBy(-150) and then fakeDragBy(-250).
                    fakeDragBy(-(value - dragged));
                }
                dragged = value;
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFakeDragging()) {
                    // Ending the drag lets the pager settle on the page reached; wrapAround then
                    // covers a landing on the repeat page.
                    endFakeDrag();
                }
                wrapAround();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide also ends the fake drag, so the pager is not left
                // fake-dragging when the user's touch takes over.
                if (isFakeDragging()) {
                    endFakeDrag();
                }
            }
        });
        slideAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down cancels the running slide so that the finger takes over at once.
            touching = true;
            if (slideAnimator != null && slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before detaching, but cycling stays set so that attaching again
        // resumes the cycle.
        removeCallbacks(cycleTask);
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            // Removing the task before posting keeps a single chain running.
            removeCallbacks(cycleTask);
            postDelayed(cycleTask, CYCLE_DELAY_MS);
        }
    }
}
