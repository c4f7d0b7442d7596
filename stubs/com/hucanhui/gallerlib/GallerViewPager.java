// Stand-in for the gallery pager library (com.hucanhui.gallerlib), which no registry serves.
// A support ViewPager over a GallerAdapter that runs round in a circle (from the last page on to
// the first and back), turns to the next page every few seconds until stopAutoCycle(), and can be
// turned from code with moveNextPosition / movePrevPosition; setSliderTransformDuration sets how
// long such a turn takes.
package com.hucanhui.gallerlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class GallerViewPager extends ViewPager {
    private static final long CYCLE_INTERVAL_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int transformDuration;
    private Interpolator transformInterpolator;
    private boolean autoCycle = true;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (autoCycle) {
                moveNextPosition(true);
                handler.postDelayed(this, CYCLE_INTERVAL_MS);
            }
        }
    };

    public GallerViewPager(Context context) {
        this(context, null);
    }

    public GallerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    wrapAround();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof GallerAdapter && ((GallerAdapter) adapter).loops()) {
            setCurrentItem(1, false);
        }
        handler.removeCallbacks(cycle);
        if (autoCycle) {
            handler.postDelayed(cycle, CYCLE_INTERVAL_MS);
        }
    }

    /** From a repeated edge page, jump (unseen) to the real page it repeats. */
    private void wrapAround() {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof GallerAdapter) || !((GallerAdapter) adapter).loops()) {
            return;
        }
        int size = ((GallerAdapter) adapter).getGallerSize();
        int current = getCurrentItem();
        if (current == 0) {
            setCurrentItem(size, false);
        } else if (current == size + 1) {
            setCurrentItem(1, false);
        }
    }

    public void stopAutoCycle() {
        autoCycle = false;
        handler.removeCallbacks(cycle);
    }

    /** How long (ms) a turn by moveNext/PrevPosition takes, and its easing (null for linear). */
    public void setSliderTransformDuration(int duration, Interpolator interpolator) {
        transformDuration = duration;
        transformInterpolator = interpolator;
    }

    public void moveNextPosition(boolean smooth) {
        turn(1, smooth);
    }

    public void movePrevPosition(boolean smooth) {
        turn(-1, smooth);
    }

    private void turn(final int direction, boolean smooth) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int target = getCurrentItem() + direction;
        if (target < 0 || target >= adapter.getCount()) {
            return;
        }
        if (!smooth || transformDuration <= 0 || getWidth() == 0 || isFakeDragging()) {
            setCurrentItem(target, smooth);
            wrapAround();
            return;
        }
        // Drag the pager by one page width over the set duration.
        final int width = getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(transformDuration);
        if (transformInterpolator != null) {
            animator.setInterpolator(transformInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (isFakeDragging()) {
                    fakeDragBy(-direction * (value - done));
                }
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFakeDragging()) {
                    endFakeDrag();
                }
            }
        });
        if (beginFakeDrag()) {
            animator.start();
        } else {
            setCurrentItem(target, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
