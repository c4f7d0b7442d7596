/*
 * Touch events pass through onInterceptTouchEvent and onTouchEvent into startDragIfNeeded, which
 * starts a pull once the finger passes the touch slop at an end the content cannot scroll past.
 * Each move then sets the header or footer offset through AnimProcessor, and the release methods
 * decide between starting the action and animating back. All visible change goes through
 * applyHeadOffset and applyBottomOffset, which resize a container and translate the content, so
 * drags and animations share headOffset and bottomOffset. isRefreshing and isLoadingMore each
 * block the opposite pull and are cleared only by finish(). Each end has at most one running
 * animator, and any new drag or animation on that end cancels it first.
 */
package com.lorbedex.ddb.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh and pull-to-load-more container for one content view (a list, a scroll view):
 * pulling the content down at its top shows the header and, released past the header's height,
 * starts a refresh (PullListener.onRefresh); pulling up at its bottom does the same with the
 * footer and onLoadMore. finish() ends either and slides the header or footer away.
 * startRefresh() starts a refresh from code, also when pulling to refresh is off.
 *
 * Options: setEnableRefresh / setEnableLoadmore turn the two gestures on or off;
 * setEnableOverScroll lets the content be pulled elastically past an end even where that end
 * has no action (it springs back); setFloatRefresh(true) lays the header over the content
 * instead of pushing the content down.
 */
public class MyRefreshLayout extends FrameLayout {

    /**
     * Header or footer moves half as far as the finger: a 120 px drag past the slop gives a 60 px
     * offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in ms of every header and footer animation, and the upper bound that durationFor
     * returns.
     */
    private static final int ANIM_DURATION = 250;

    /**
     * dragMode values: no pull yet, pulling the header down, or pulling the footer up; set by
     * startDragIfNeeded and reset on every down, up and cancel.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /**
     * Always a DefaultHeader and a DefaultFooter, created in the constructor; their views sit
     * inside headContainer and bottomContainer, whose heights are the shown offsets.
     */
    private final IHeaderView headerView;
    private final IBottomView bottomView;
    private final FrameLayout headContainer;
    private final FrameLayout bottomContainer;
    /**
     * First child that is not a container; translation and scroll checks act on it, and while it
     * is null the pull checks treat the content as unable to scroll.
     */
    private View contentView;

    /**
     * Release thresholds (60 dp) and caps (120 dp) of the two pulls; the header and footer views
     * themselves are always the threshold height.
     */
    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean floatRefresh = false;
    /**
     * Set by the AnimProcessor start methods and cleared only by finish(); while one is true the
     * opposite pull cannot start.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private PullListener pullListener;

    /**
     * Y of the gesture's down event, shifted by the slop once a pull starts so the offset grows
     * from zero.
     */
    private float downY;
    private int dragMode = DRAG_NONE;
    /** Offset shown when the drag began (the header height while refreshing, else 0). */
    private float dragStartOffset;
    /**
     * Shown heights in px of the header and footer, never negative; the content translation is
     * derived from both.
     */
    private float headOffset;
    private float bottomOffset;

    private final AnimProcessor animProcessor = new AnimProcessor();
    private final CoContext cp = new CoContext();

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At display density 3, dp(60) is 180 px and dp(120) is 360 px.
        headHeight = dp(60);
        maxHeadHeight = dp(120);
        bottomHeight = dp(60);
        maxBottomHeight = dp(120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The containers start at height 0 and become children only in onViewAdded or
        // onFinishInflate.
        headContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
        DefaultHeader header = new DefaultHeader(context);
        DefaultFooter footer = new DefaultFooter(context);
        headerView = header;
        bottomView = footer;
        // Gravity.BOTTOM pins the header to the bottom of its container, so as the container grows
        // from the top of this layout the header slides in from above; Gravity.TOP mirrors this
        // for the footer.
        headContainer.addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.BOTTOM));
        bottomContainer.addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.TOP));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Adding the containers below calls onViewAdded again; returning here keeps them from
        // being taken as content or added twice.
        if (child == headContainer || child == bottomContainer) {
            return;
        }
        // Only the first other child becomes the content; later children are laid out but never
        // moved by a pull.
        if (contentView == null) {
            contentView = child;
        }
        // Header and footer stay above the content.
        if (headContainer.getParent() == null) {
            // Added after the first content child, the containers are drawn on top of it; later
            // children push them to the front again.
            addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        } else {
            headContainer.bringToFront();
            bottomContainer.bringToFront();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without content from the layout, header and footer are still there for pulling.
        if (headContainer.getParent() == null) {
            addView(headContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
        // Re-applies the current offset at once, so the content jumps to or from its pushed-down
        // position.
        applyHeadOffset(headOffset);
    }

    public void setOnRefreshListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    /** Shows the header and starts a refresh, unless a refresh or load is running. */
    public void startRefresh() {
        // Posted, so the check and the start run on the UI thread after the current message; a
        // refresh or load running by then makes the call do nothing. Unlike a pull, it ignores
        // enableRefresh.
        post(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing && !isLoadingMore) {
                    animProcessor.animHeadToRefresh();
                }
            }
        });
    }

    /** Ends a running refresh and a running load-more; does nothing when neither runs. */
    public void finish() {
        // Each flag is cleared before its callbacks run, so the listeners already see the layout
        // idle.
        if (isRefreshing) {
            isRefreshing = false;
            // DefaultHeader calls this listener at once, so the header starts sliding back
            // straight away.
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animProcessor.animHeadBack(true);
                }
            });
            if (pullListener != null) {
                pullListener.onFinishRefresh();
            }
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            bottomView.onFinish();
            animProcessor.animBottomBack(true);
            if (pullListener != null) {
                pullListener.onFinishLoadMore();
            }
        }
    }

    private boolean canChildScrollUp() {
        // canScrollVertically(-1) tells whether the content can still scroll toward its top; with
        // no content a pull may always start.
        return contentView != null && contentView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return contentView != null && contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no pull, so whether to pull is judged afresh from this
                // point.
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    startDragIfNeeded(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        // Once a pull starts, returning true takes the rest of the gesture from the child and
        // sends it to onTouchEvent.
        return dragMode != DRAG_NONE;
    }

    private void startDragIfNeeded(float dy) {
        // A downward pull needs a move past the slop, the content at its top, no load running, and
        // refresh or over-scroll on; the upward case mirrors it. A pull during a refresh is
        // allowed and continues from the header height.
        if (dy > touchSlop && !canChildScrollUp() && !isLoadingMore && (enableRefresh || enableOverScroll)) {
            dragMode = DRAG_DOWN;
            dragStartOffset = headOffset;
            // Shifting downY by the slop makes the offset start at 0: with slop 24 and a 30 px
            // move, dy becomes 6 and the header shows 3 px.
            downY += touchSlop;
            // A running animation on this end would otherwise overwrite the finger's offset on its
            // next frame.
            animProcessor.cancel(true);
        } else if (dy < -touchSlop && !canChildScrollDown() && !isRefreshing && (enableLoadmore || enableOverScroll)) {
            dragMode = DRAG_UP;
            dragStartOffset = bottomOffset;
            downY -= touchSlop;
            animProcessor.cancel(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Taking the down event when any pull is on makes later moves arrive here when the
                // child consumes none.
                return enableRefresh || enableLoadmore || enableOverScroll;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The move that starts a pull only sets it up; the offset follows from the next
                // move.
                if (dragMode == DRAG_NONE) {
                    startDragIfNeeded(dy);
                    return true;
                }
                if (dragMode == DRAG_DOWN) {
                    // dy is clamped at 0, so moving back past the start leaves the header at its
                    // start offset rather than pulling the footer; with start 0 and dy 200, the
                    // header asks for 100 px, capped later at maxHeadHeight.
                    animProcessor.scrollHeadByMove(dragStartOffset + Math.max(0, dy) * DRAG_RATE);
                } else {
                    animProcessor.scrollBottomByMove(dragStartOffset + Math.max(0, -dy) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both release, so a gesture taken over by a parent still settles
                // the header or footer.
                if (dragMode == DRAG_DOWN) {
                    releaseHead();
                } else if (dragMode == DRAG_UP) {
                    releaseBottom();
                }
                dragMode = DRAG_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void releaseHead() {
        headerView.onPullReleasing(headOffset, headHeight, maxHeadHeight);
        if (pullListener != null) {
            // The ratio is offset over threshold: 90 px of a 180 px header gives 0.5.
            pullListener.onPullDownReleasing(this, headOffset / headHeight);
        }
        // During a refresh the header only snaps back to its full height; no new refresh starts.
        if (isRefreshing) {
            animateHead(headHeight, null);
        } else if (enableRefresh && headOffset >= headHeight) {
            animProcessor.animHeadToRefresh();
        } else {
            // Cancel is reported only for a pull that could have refreshed and showed some offset,
            // not for an over-scroll pull.
            if (enableRefresh && headOffset > 0 && pullListener != null) {
                pullListener.onRefreshCanceled();
            }
            animProcessor.animHeadBack(false);
        }
    }

    private void releaseBottom() {
        // Mirrors releaseHead for the footer, with isLoadingMore, enableLoadmore and the load-more
        // callbacks.
        bottomView.onPullReleasing(bottomOffset, bottomHeight, maxBottomHeight);
        if (pullListener != null) {
            pullListener.onPullUpReleasing(this, bottomOffset / bottomHeight);
        }
        if (isLoadingMore) {
            animateBottom(bottomHeight, null);
        } else if (enableLoadmore && bottomOffset >= bottomHeight) {
            animProcessor.animBottomToLoad();
        } else {
            if (enableLoadmore && bottomOffset > 0 && pullListener != null) {
                pullListener.onLoadmoreCanceled();
            }
            animProcessor.animBottomBack(false);
        }
    }

    /** Shows offset px of header; the content moves down with it unless the header floats. */
    private void applyHeadOffset(float offset) {
        // Negative values from an animator or a move are clamped to 0; the container height is
        // truncated to whole px.
        headOffset = Math.max(0, offset);
        LayoutParams lp = (LayoutParams) headContainer.getLayoutParams();
        // Layout params are null until the container is added, so an earlier call only stores the
        // offset.
        if (lp != null) {
            lp.height = (int) headOffset;
            headContainer.setLayoutParams(lp);
        }
        if (contentView != null) {
            // The content moves by header offset minus footer offset; a floating header leaves it
            // at 0.
            contentView.setTranslationY(floatRefresh ? 0 : headOffset - bottomOffset);
        }
    }

    private void applyBottomOffset(float offset) {
        bottomOffset = Math.max(0, offset);
        LayoutParams lp = (LayoutParams) bottomContainer.getLayoutParams();
        if (lp != null) {
            lp.height = (int) bottomOffset;
            bottomContainer.setLayoutParams(lp);
        }
        if (contentView != null) {
            // The footer always pushes the content up; only the header's share is dropped when the
            // header floats.
            contentView.setTranslationY((floatRefresh ? 0 : headOffset) - bottomOffset);
        }
    }

    private ValueAnimator animateHead(float to, AnimatorListenerAdapter end) {
        return animate(headOffset, to, true, end);
    }

    private ValueAnimator animateBottom(float to, AnimatorListenerAdapter end) {
        return animate(bottomOffset, to, false, end);
    }

    private ValueAnimator animate(float from, float to, final boolean head, AnimatorListenerAdapter end) {
        // Cancelling the end's previous animator keeps one per end; its end listener still fires,
        // since cancel dispatches onAnimationEnd.
        animProcessor.cancel(head);
        // Starting from the current offset lets an animation pick up wherever a drag or an earlier
        // animation left off.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (head) {
                    applyHeadOffset(value);
                } else {
                    applyBottomOffset(value);
                }
            }
        });
        if (end != null) {
            animator.addListener(end);
        }
        if (head) {
            // Stored so that a new drag or animation on this end can cancel it.
            animProcessor.headAnimator = animator;
        } else {
            animProcessor.bottomAnimator = animator;
        }
        animator.start();
        // Returned so callers can change its duration.
        return animator;
    }

    private float dp(float value) {
        // Converts dp to px by display density: dp(60) is 180 px at density 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The header and footer animations. */
    private class AnimProcessor implements IAnimRefresh {
        ValueAnimator headAnimator;
        ValueAnimator bottomAnimator;

        /** Stops the header's (head true) or the footer's running animation. */
        void cancel(boolean head) {
            // The field is cleared before cancel, so the end callbacks that cancel runs at once
            // find no stored animator.
            ValueAnimator a = head ? headAnimator : bottomAnimator;
            if (head) {
                headAnimator = null;
            } else {
                bottomAnimator = null;
            }
            if (a != null) {
                a.cancel();
            }
        }

        @Override
        public void animHeadToRefresh() {
            // Set before animateHead, which cancels a running slide-back; that slide-back's end
            // listener then sees isRefreshing true and leaves the header as it is.
            isRefreshing = true;
            headerView.getView().setVisibility(VISIBLE);
            // Animates to exactly the threshold height from wherever the release left the header,
            // up to the 120 dp cap.
            animateHead(headHeight, null);
            headerView.startAnim(maxHeadHeight, headHeight);
            if (pullListener != null) {
                // onRefresh runs last, after the flag, the animation and the header's refreshing
                // state are set.
                pullListener.onRefresh(MyRefreshLayout.this);
            }
        }

        @Override
        public void animBottomToLoad() {
            // Same order as animHeadToRefresh: flag, visibility, animation, footer state, then
            // onLoadMore.
            isLoadingMore = true;
            bottomView.getView().setVisibility(VISIBLE);
            animateBottom(bottomHeight, null);
            bottomView.startAnim(maxBottomHeight, bottomHeight);
            if (pullListener != null) {
                pullListener.onLoadMore(MyRefreshLayout.this);
            }
        }

        @Override
        public void animHeadBack(final boolean hasFinishRefresh) {
            animateHead(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs when a newer animation cancels this one; if a refresh has started
                    // meanwhile, the header keeps its refreshing state. finish() passes true, so
                    // its slide-back always resets.
                    if (hasFinishRefresh || !isRefreshing) {
                        headerView.reset();
                    }
                }
            });
        }

        @Override
        public void scrollHeadByMove(float moveY) {
            // An over-scroll pull where refreshing is off shows an empty band, not the header.
            headerView.getView().setVisibility(enableRefresh || isRefreshing ? VISIBLE : INVISIBLE);
            // The offset is capped at 120 dp however far the finger goes.
            applyHeadOffset(Math.min(maxHeadHeight, moveY));
            if (!isRefreshing) {
                // Float.MAX_VALUE as threshold keeps the header from ever showing its release text
                // when refreshing is off; during a refresh the header is not told of moves at all.
                headerView.onPullingDown(headOffset, enableRefresh ? headHeight : Float.MAX_VALUE, maxHeadHeight);
            }
            if (pullListener != null) {
                // Reported on every move, also during a refresh or an over-scroll pull; the ratio
                // passes 1 at the threshold and reaches 2 at the cap.
                pullListener.onPullingDown(MyRefreshLayout.this, headOffset / headHeight);
            }
        }

        @Override
        public void animBottomBack(final boolean hasFinishRefresh) {
            animateBottom(0, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hasFinishRefresh || !isLoadingMore) {
                        bottomView.reset();
                    }
                }
            });
        }

        @Override
        public void scrollBottomByMove(float moveY) {
            // Same visibility rule as the header: an over-scroll pull with loading off shows an
            // empty band.
            bottomView.getView().setVisibility(enableLoadmore || isLoadingMore ? VISIBLE : INVISIBLE);
            applyBottomOffset(Math.min(maxBottomHeight, moveY));
            if (!isLoadingMore) {
                bottomView.onPullingUp(bottomOffset, enableLoadmore ? bottomHeight : Float.MAX_VALUE, maxBottomHeight);
            }
            if (pullListener != null) {
                pullListener.onPullingUp(MyRefreshLayout.this, bottomOffset / bottomHeight);
            }
        }

        @Override
        public void animHeadHideByVy(int vy) {
            // Faster flings hide the header faster.
            ValueAnimator a = animateHead(0, null);
            a.setDuration(durationFor(vy));
        }

        @Override
        public void animBottomHideByVy(int vy) {
            ValueAnimator a = animateBottom(0, null);
            a.setDuration(durationFor(vy));
        }

        private long durationFor(int vy) {
            // Speed is at least 1, so a zero velocity cannot divide by zero; the sign of vy is
            // ignored.
            int speed = Math.max(1, Math.abs(vy));
            // 300000 / speed, kept between 100 and 250 ms: a speed of 2000 gives 150, 0 gives 250,
            // 5000 gives 100.
            return Math.max(100, Math.min(ANIM_DURATION, 300000L / speed));
        }
    }

    /** What the layout's touch decorators (Decorator) may read of its state. */
    public class CoContext {
        /**
         * Each getter reads the layout's live field, so a decorator sees changes made after it got
         * this object.
         */
        public View getContent() {
            return contentView;
        }

        public boolean isRefreshing() {
            return isRefreshing;
        }

        public boolean isLoadingMore() {
            return isLoadingMore;
        }

        public boolean enableRefresh() {
            return enableRefresh;
        }

        public boolean enableLoadmore() {
            return enableLoadmore;
        }

        public boolean allowOverScroll() {
            return enableOverScroll;
        }

        /**
         * The same AnimProcessor the touch code uses, so animations started through it keep one
         * animator per end.
         */
        public IAnimRefresh getAnimProcessor() {
            return animProcessor;
        }
    }

    /** The decorator context of this layout. */
    public CoContext getCoContext() {
        // One instance per layout, created with it.
        return cp;
    }

    /** Default header: a spinner and a line of text. */
    private static class DefaultHeader extends LinearLayout implements IHeaderView {
        private final TextView text;
        private final ProgressBar progress;

        DefaultHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            // The spinner is 20 dp square; half of that separates the text from it.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setTextColor(Color.parseColor("#999999"));
            text.setPadding(size / 2, 0, 0, 0);
            addView(text);
            // Sets the idle text and hides the spinner before the header is first shown.
            reset();
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPullingDown(float offsetY, float pullTh, float maxY) {
            // Text switches once the offset reaches the threshold; with Float.MAX_VALUE it never
            // switches.
            text.setText(offsetY >= pullTh ? "释放立即刷新" : "下拉刷新");
        }

        @Override
        public void onPullReleasing(float offsetY, float pullTh, float maxY) {
        }

        @Override
        public void startAnim(float maxY, float bottomHeight) {
            progress.setVisibility(VISIBLE);
            text.setText("正在刷新...");
        }

        @Override
        public void onFinish(OnAnimEndListener listener) {
            progress.setVisibility(GONE);
            text.setText("刷新完成");
            // The listener runs at once, without waiting for any animation of the header.
            listener.onAnimEnd();
        }

        @Override
        public void reset() {
            progress.setVisibility(GONE);
            text.setText("下拉刷新");
        }
    }

    /** Default footer: a spinner and a line of text. */
    private static class DefaultFooter extends LinearLayout implements IBottomView {
        private final TextView text;
        private final ProgressBar progress;

        DefaultFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setTextColor(Color.parseColor("#999999"));
            text.setPadding(size / 2, 0, 0, 0);
            addView(text);
            reset();
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPullingUp(float offsetY, float pullTh, float maxY) {
            // Same rule as the header: the release text shows from the threshold on, never with
            // Float.MAX_VALUE.
            text.setText(offsetY >= pullTh ? "释放立即加载" : "上拉加载更多");
        }

        @Override
        public void onPullReleasing(float offsetY, float pullTh, float maxY) {
        }

        @Override
        public void startAnim(float maxY, float bottomHeight) {
            progress.setVisibility(VISIBLE);
            text.setText("正在加载...");
        }

        @Override
        public void onFinish() {
            // Only the spinner is hidden; the loading text stays until reset() at the end of the
            // slide-back.
            progress.setVisibility(GONE);
        }

        @Override
        public void reset() {
            progress.setVisibility(GONE);
            text.setText("上拉加载更多");
        }
    }
}
