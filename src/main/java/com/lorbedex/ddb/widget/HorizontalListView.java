/*
 * Lays adapter views out left to right in a scrolling strip, doing all of its work in onLayout.
 * Touch input goes through a GestureDetector: a drag adds to nextX, and a fling or scrollTo starts
 * the Scroller; each then requests layout. onLayout clamps nextX to 0..maxX and computes dx =
 * currentX - nextX. It then drops children that leave the view into removedViewQueue, adds new
 * children at either end (reusing queued views as convertView) and lays the children out from
 * displayOffset. While the scroller runs it posts another layout pass. A data change only sets a
 * flag, which the next layout pass consumes.
 */
package com.lorbedex.ddb.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's items out side by side and scrolls horizontally by drag and
 * fling. Only the items in view are attached; views that leave the screen are recycled. Taps
 * reach the item click and selection listeners.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Adapter position of the leftmost and rightmost attached child. */
    private int leftViewIndex = -1;
    /**
     * Both indexes are exclusive: the attached children cover positions leftViewIndex + 1 to
     * rightViewIndex - 1, which is why an empty strip starts at -1 and 0.
     */
    private int rightViewIndex = 0;
    /** Current and wanted horizontal scroll position, in px from the first item's left edge. */
    private int currentX;
    /**
     * nextX is where the scroll should be. currentX catches up to it at the end of every onLayout
     * pass.
     */
    private int nextX;
    /** Largest scroll position; unknown until the last item has been laid out. */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the leftmost child relative to the scroll position. */
    private int displayOffset = 0;
    /**
     * Drives flings and scrollTo; onLayout reads its current x into nextX on each pass.
     */
    private final Scroller scroller;
    private final GestureDetector gesture;
    /**
     * Detached children kept for reuse as convertView; views of any item type are mixed in one
     * queue.
     */
    private final Queue<View> removedViewQueue = new LinkedList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Set by the data observer and consumed by the next onLayout pass. All scroll state is guarded
     * by this object's monitor.
     */
    private boolean dataChanged = false;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only flags the change; the rebuild is deferred to onLayout so that the current
            // scroll position can be restored there.
            synchronized (HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set resets at once, back to scroll position 0.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so a touch catches the strip. Returning true is needed for
                // the detector to report the scroll and fling that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                synchronized (HorizontalListView.this) {
                    // Velocity is negated because a finger moving left (negative velocityX) must
                    // raise the scroll position. For example, -3000 px/s becomes +3000, bounded to
                    // 0..maxX.
                    scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                synchronized (HorizontalListView.this) {
                    // distanceX is the previous x minus the current x, so dragging left by 20 px
                    // adds 20, and the content moves left.
                    nextX += (int) distanceX;
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0) {
                    View child = getChildAt(index);
                    // leftViewIndex is one before the first attached item. For example, with
                    // leftViewIndex 3 and child index 2, the position is 6.
                    int position = leftViewIndex + 1 + index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0 && onItemLongClickListener != null) {
                    int position = leftViewIndex + 1 + index;
                    onItemLongClickListener.onItemLongClick(HorizontalListView.this, getChildAt(index), position, adapter.getItemId(position));
                }
            }
        });
    }

    /**
     * Linear scan in this view's coordinates; right and bottom edges are exclusive. Returns -1
     * when no child is hit.
     */
    private int childIndexAt(MotionEvent e) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                    && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        // No selection is tracked.
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its changes stop reaching this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    /**
     * Also called from onLayout. Children removed here are not put into the reuse queue.
     */
    private synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        // Scrolls so that the item at position starts at the left edge, as far as possible.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        // Sums the widths of the items before position, measured with the same specs as
        // addAndMeasureChild, so x is that item's left edge. For example, widths 100 and 120 with
        // position 2 give x = 220. onLayout later clamps x to maxX. The measured views go back
        // into the queue.
        int x = 0;
        for (int i = 0; i < position; i++) {
            View child = adapter.getView(i, removedViewQueue.poll(), this);
            child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            x += child.getMeasuredWidth();
            removedViewQueue.offer(child);
        }
        scrollTo(x);
    }

    /** Smoothly scrolls to horizontal position x. */
    public synchronized void scrollTo(int x) {
        // Animates from the wanted position by x - nextX over the Scroller's default duration;
        // onLayout applies it.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        // Existing layout params are kept; otherwise the child gets wrap-content width and
        // match-parent height.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // Uses the in-layout add without a new layout request, because this runs inside onLayout.
        // viewPos -1 appends on the right and 0 inserts on the left.
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST with the list's own size means an item is never measured wider or taller than
        // the list.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Rebuilds the children from scratch while keeping the scroll position. After reset,
        // currentX is 0 and nextX is the old position, so dx = -oldCurrentX and fillListRight adds
        // items from position 0 until the old position plus the width is covered.
        if (dataChanged) {
            int oldCurrentX = currentX;
            reset();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // Returns true while the scroller is still animating, and updates its current x.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping at either end also stops the scroller, so a fling does not keep requesting
        // passes against the limit.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        // maxX stays Integer.MAX_VALUE until the last item has been added, so until then there is
        // no right limit.
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is how far the children move this pass. Scrolling 30 px further (nextX = currentX +
        // 30) gives dx = -30, a 30 px shift to the left.
        int dx = currentX - nextX;
        // The steps must run in this order. Removal and filling test each child's current edges
        // plus dx; positioning then applies dx once through displayOffset.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            // Keeps the scroller animation going. Each posted pass reads the next scroller
            // position, until the scroller finishes or is stopped at an end.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        // getChildAt returns null for index -1, so an empty strip fills from edge 0.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Adds on the right while the moved right edge is short of the width. Example: width 1080,
        // right edge 1000 and dx -50 give 950 < 1080, so another item is added.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item's right edge is relative to currentX. Example: currentX 500, right
                // edge 1400 and width 1080 give maxX = 820. When all items fit on screen, maxX is
                // 0.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // leftViewIndex >= 0 means items remain to the left of the first child.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // displayOffset moves left by each added width, so positionItems places the new first
            // child before the old one.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // Drops left children whose moved right edge is at or before 0; displayOffset grows by
        // their widths so that the remaining children keep their place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Drops right children whose moved left edge is at or past the width. rightViewIndex steps
        // back, so those items are added again when they return.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // dx is applied once per pass, then the children are placed edge to edge from the
            // offset, at top 0 and at their measured height.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get every event first, and the detector sees every event too, so item views can
        // handle their own touches while the strip still scrolls and reports taps.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Matches the defaults that addAndMeasureChild gives to children without layout params.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
