// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves. A vertical container around one scrollable view (getRefreshableView()) with a header
// and a footer strip. Dragging down while the view is at its top, or up while it is at its end,
// pulls the strip in; letting go past the strip's height starts a refresh and calls the listener.
// setRefreshing() starts one from code. onRefreshComplete() hides the strip again.
// Without an XML mode attribute (the layouts carry none) the mode is BOTH.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY and the older PULL_DOWN_TO_REFRESH and
     * PULL_UP_TO_REFRESH names, and this stub does not.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int stripSize;
    private final int touchSlop;

    /**
     * The library's default, used when no ptrMode attribute is given, is PULL_FROM_START, not
     * BOTH.
     */
    private Mode mode = Mode.BOTH;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private boolean beingDragged;
    private boolean draggingFromStart;
    private boolean refreshing;
    private float initialX;
    private float initialY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stripSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);

        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripSize));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripSize));
        // The strips sit just outside the visible area; scrolling the container reveals them.
        setPadding(0, -stripSize, 0, -stripSize);
    }

    /** Builds the inner scrollable view; attrs are the ones this container was inflated with. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the inner view shows its first row at the top edge. */
    protected abstract boolean isReadyForPullStart();

    /** True when the inner view shows its last row at the bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh from code, as a pull from the start would (from the end when the mode
     * allows only that), and calls the listener.
     */
    public final void setRefreshing() {
        if (mode == Mode.DISABLED || refreshing) {
            return;
        }
        startRefreshing(mode.allowsStart());
    }

    /** Ends the running refresh and hides the header or footer. */
    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        headerLayout.setState(LoadingLayout.State.RESET);
        footerLayout.setState(LoadingLayout.State.RESET);
        smoothScrollTo(0);
    }

    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        draggingFromStart = fromStart;
        (fromStart ? headerLayout : footerLayout).setState(LoadingLayout.State.REFRESHING);
        smoothScrollTo(fromStart ? -stripSize : stripSize);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, this stub lets touches through so the inner view keeps scrolling. By
        // default, the library intercepts them and blocks scrolling until onRefreshComplete.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                float dx = ev.getX() - initialX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        draggingFromStart = true;
                    } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        draggingFromStart = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    // The inner view did not take the gesture (e.g. it is empty): decide here.
                    onInterceptTouchEvent(ev);
                }
                if (beingDragged) {
                    pullTo(ev.getY());
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    LoadingLayout strip = draggingFromStart ? headerLayout : footerLayout;
                    if (strip.getState() == LoadingLayout.State.RELEASE) {
                        startRefreshing(draggingFromStart);
                    } else {
                        strip.setState(LoadingLayout.State.RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullTo(float y) {
        int value;
        if (draggingFromStart) {
            value = Math.round(Math.min(initialY - y, 0) / FRICTION);
        } else {
            value = Math.round(Math.max(initialY - y, 0) / FRICTION);
        }
        scrollTo(0, value);
        LoadingLayout strip = draggingFromStart ? headerLayout : footerLayout;
        strip.setState(Math.abs(value) >= stripSize ? LoadingLayout.State.RELEASE : LoadingLayout.State.PULL);
    }
}
