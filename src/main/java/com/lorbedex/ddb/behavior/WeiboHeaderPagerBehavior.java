/*
 * Control arrives through CoordinatorLayout callbacks: layout and the start of a nested scroll
 * record the header view, and the pre-scroll, stop and fling callbacks move it by its
 * translationY. Every move goes through moveTo, which notifies the dependent list and updates the
 * closed flag. The translation runs from 0, fully shown, down to minus the header's height, fully
 * hidden, and settle animates to either end with one ValueAnimator kept in a field.
 */
package com.lorbedex.ddb.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * Behavior of a header (a pager of tabs and banners) in a CoordinatorLayout. Scrolling the list
 * below it up slides the header up until it is gone (closed); scrolling the list back down from
 * its top brings it back (opened). When the finger lifts half way, the header settles to the
 * nearer state. The state changes are reported to the OnPagerStateListener; openPager and
 * closePager move it by code. The list follows the header when it carries ContentBehavior.
 */
public class WeiboHeaderPagerBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Settle animation length in milliseconds.
     */
    private static final int DURATION = 300;

    public interface OnPagerStateListener {
        void onPagerClosed();

        void onPagerOpened();
    }

    /**
     * Optional; every call through it is null-checked, so leaving it unset is allowed.
     */
    private OnPagerStateListener pagerStateListener;
    /**
     * The view this behavior is attached to, recorded on layout and at each nested scroll start;
     * while it is still null, settle does nothing.
     */
    private View header;
    /**
     * Changes only when the header reaches an end, so while it sits between the ends this keeps
     * the last end it touched.
     */
    private boolean closed;
    /**
     * At most one settle animation runs at a time; a new settle or a new vertical nested scroll
     * cancels the previous one.
     */
    private ValueAnimator animator;

    public WeiboHeaderPagerBehavior() {
    }

    /**
     * The constructor CoordinatorLayout uses when the behavior is named in a layout XML attribute.
     */
    public WeiboHeaderPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerStateListener(OnPagerStateListener pagerStateListener) {
        this.pagerStateListener = pagerStateListener;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Slides the header back in. */
    public void openPager() {
        settle(0);
    }

    /** Slides the header out. */
    public void closePager() {
        settle(closedOffset());
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        header = child;
        parent.onLayoutChild(child, layoutDirection);
        // Returning true tells CoordinatorLayout the child is already laid out; a relayout keeps
        // the current translationY, since layout sets position and not translation.
        return true;
    }

    private float closedOffset() {
        // Example: a header 300 px tall gives -300. Before the header is known this is 0, so the
        // header cannot move.
        return header == null ? 0 : -header.getHeight();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        header = child;
        // Only vertical nested scrolls are accepted; returning false means no further nested
        // callbacks for that gesture. Canceling a running settle lets the finger take over.
        boolean vertical = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        if (vertical && animator != null && animator.isRunning()) {
            animator.cancel();
        }
        return vertical;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        float current = child.getTranslationY();
        float min = closedOffset();
        float next;
        if (dy > 0) {
            // Finger moves up: the header goes first, then the list scrolls.
            next = Math.max(min, current - dy);
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // Finger moves down with the list at its top: the header comes back.
            next = Math.min(0, current - dy);
        } else {
            // Moving down while the list can still scroll up, or a dy of 0: nothing is consumed
            // and the list scrolls by itself.
            return;
        }
        // Example with a 300 px header: at -280 with dy 50, next is -300, so 20 px is consumed
        // here and the list scrolls the other 30. Moving down at -100 with dy -50 gives -50 and
        // consumes -50. The cast drops any fraction.
        if (next != current) {
            consumed[1] = (int) (current - next);
            moveTo(child, next);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int type) {
        float current = child.getTranslationY();
        float min = closedOffset();
        // Releasing at an end leaves the header alone; between the ends it goes to the nearer one.
        // With min -300 the split is -150, so -200 closes and -100 opens.
        if (current != 0 && current != min) {
            settle(current < min / 2 ? min : 0);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target,
                                    float velocityX, float velocityY) {
        // While the header is between its states the fling settles it instead of the list.
        float current = child.getTranslationY();
        float min = closedOffset();
        if (current != 0 && current != min) {
            // Returning true consumes the fling so the list does not fling too; a fling with
            // positive velocityY closes the header, any other opens it. At either end, false lets
            // the list fling normally.
            settle(velocityY > 0 ? min : 0);
            return true;
        }
        return false;
    }

    private void settle(final float target) {
        if (header == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float from = header.getTranslationY();
        // Already at the target: no animation, but moveTo still runs so the list and the closed
        // flag are refreshed.
        if (from == target) {
            moveTo(header, target);
            return;
        }
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo(header, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveTo(header, target);
            }
        });
        animator.start();
    }

    private void moveTo(View child, float translation) {
        child.setTranslationY(translation);
        // A translation change is not a layout change, so the list is told directly, and its
        // ContentBehavior copies the new translation.
        if (child.getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout) child.getParent()).dispatchDependentViewsChanged(child);
        }
        // A header of height 0 never counts as closed. With height 300, -300 or below closes and 0
        // or above opens; values in between fire nothing.
        boolean nowClosed = child.getHeight() > 0 && translation <= -child.getHeight();
        boolean nowOpened = translation >= 0;
        // The flag makes each callback fire once per transition rather than on every frame spent
        // at an end.
        if (nowClosed && !closed) {
            closed = true;
            if (pagerStateListener != null) {
                pagerStateListener.onPagerClosed();
            }
        } else if (nowOpened && closed) {
            closed = false;
            if (pagerStateListener != null) {
                pagerStateListener.onPagerOpened();
            }
        }
    }

    /**
     * Behavior of the list under the header: it is laid out right below the header and follows
     * it as the header slides.
     */
    public static class ContentBehavior extends CoordinatorLayout.Behavior<View> {

        public ContentBehavior() {
        }

        public ContentBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // Depending on the header makes CoordinatorLayout lay it out first and call
            // onDependentViewChanged when dispatchDependentViewsChanged names it.
            return isHeader(dependency);
        }

        @Override
        public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec,
                                      int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            // As tall as the parent, so the list fills the screen once the header is gone.
            int height = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // EXACTLY forces the full parent height, whatever height the list's own layout params
            // ask for.
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), heightUsed);
            return true;
        }

        @Override
        public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            View header = findHeader(parent.getDependencies(child));
            if (header != null) {
                // Moves the list's top to the header's bottom, for example from 0 to 300 under a
                // 300 px header, then copies the header's translation so a relayout while the
                // header is slid away does not show the list at its unslid place.
                child.offsetTopAndBottom(header.getBottom() - child.getTop());
                child.setTranslationY(header.getTranslationY());
            }
            return true;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // Copying rather than adding keeps the list locked to the header: a header at -120
            // puts the list at -120 too.
            child.setTranslationY(dependency.getTranslationY());
            return true;
        }

        private static boolean isHeader(View view) {
            return view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior() instanceof WeiboHeaderPagerBehavior;
        }

        private static View findHeader(List<View> views) {
            // Returns the first matching dependency, so with several headers only that one is
            // followed.
            for (View view : views) {
                if (isHeader(view)) {
                    return view;
                }
            }
            return null;
        }
    }
}
