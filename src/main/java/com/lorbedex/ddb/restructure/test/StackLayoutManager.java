/*
 * Maps one number, offset in px, to the place and size of every card. Card i sits i * unit -
 * offset from the front slot, and negative distances go into the pile. onLayoutChildren measures
 * unit from the first card, seeds offset once, clamps it, and calls fill, which redraws every
 * visible card. The scroll methods only change offset or queue a position, then call fill or
 * requestLayout. onScrollStateChanged snaps to the nearest card at rest, and reportFront tells the
 * sync about each new front card once.
 */
package com.lorbedex.ddb.restructure.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealFragmentSync;

/**
 * Lays the cards of a RecyclerView out as a pile and a row. The card at the front slot is shown
 * whole; the cards before it lie in a pile on the config.align side, each deeper card shifted
 * config.space px further and scaled down by config.secondaryScale per level (never below
 * config.scaleRatio), at most config.maxStackCount of them visible; the cards after it follow in a
 * row. Scrolling moves cards between row and pile (config.parallex times the finger's distance);
 * when scrolling stops the list settles on the nearest card, and a new front card is reported to
 * the sync as positionBase minus its adapter position. The list starts with
 * config.initialStackCount cards in the pile.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Never null after the constructor, which replaces a missing Config or align. The Config
     * passed in is changed in place.
     */
    private final Config config;
    /**
     * May be null; reportFront then only updates lastFront.
     */
    private final PhotographySetMealFragmentSync sync;
    /**
     * The sync receives positionBase - front, so a base of 3 with front 1 sends 2.
     */
    private final int positionBase;

    /**
     * Set only while attached. onScrollStateChanged needs it to start the snap scroll and skips
     * the snap when it is null.
     */
    private RecyclerView recyclerView;
    /** Scrolled distance in px; the front card is offset / unit. */
    private int offset = 0;
    /** Size of one card along the list's axis, known after the first layout. */
    private int unit = 0;
    /**
     * Guards the one-time seeding of offset from config.initialStackCount, so later layouts keep
     * the scrolled position.
     */
    private boolean initialised = false;
    /**
     * Starts at -1 so that any real front differs from it. The first layout seeds it without a
     * report, so the starting card is never sent to the sync.
     */
    private int lastFront = -1;
    /**
     * A position from scrollToPosition that waits for the next layout to become an offset;
     * NO_POSITION when nothing is queued.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public StackLayoutManager(Config config, PhotographySetMealFragmentSync sync, int positionBase) {
        this.config = config == null ? new Config() : config;
        // Every other method reads config.align without a null check, so it must be set here.
        if (this.config.align == null) {
            this.config.align = Align.LEFT;
        }
        this.sync = sync;
        this.positionBase = positionBase;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards size themselves, wrapping their content in both directions.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Exactly one axis scrolls, chosen by align.
        return config.align.isHorizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !config.align.isHorizontal();
    }

    /**
     * The room along the scroll axis inside the padding. fill stops placing row cards that start
     * past it.
     */
    private int mainSize() {
        return config.align.isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxOffset() {
        // The offset at which the last card is in front: with 5 cards and unit 300 this is 4 * 300
        // = 1200. It is never negative, so an empty list gives 0.
        return Math.max(0, (getItemCount() - 1) * unit);
    }

    /** The adapter position in the front slot. */
    public int getFrontPosition() {
        // Before the first measured layout no offset means anything, so this returns the starting
        // card from initialStackCount, clamped to 0..count-1 (0 when the list is empty).
        if (unit <= 0) {
            return Math.max(0, Math.min(config.initialStackCount, getItemCount() - 1));
        }
        // Rounds to the nearest card rather than flooring: offset 450 with unit 300 gives
        // round(1.5) = 2, and offset 420 gives 1.
        return Math.round(offset / (float) unit);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter all views are dropped, while unit and offset keep their values.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // unit is the first card's measured size along the axis, taken once. Every card is then
        // spaced by this one size, and the probe view is recycled right away.
        if (unit <= 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            unit = config.align.isHorizontal() ? getDecoratedMeasuredWidth(first)
                    : getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        // Runs once. With initialStackCount 2 and 10 items, offset becomes 2 * unit, so cards 0
        // and 1 start in the pile and card 2 in front. lastFront is set without calling the sync.
        if (!initialised && unit > 0) {
            initialised = true;
            offset = Math.max(0, Math.min(config.initialStackCount, getItemCount() - 1)) * unit;
            lastFront = getFrontPosition();
        }
        // A queued scrollToPosition overrides the current offset. It is applied after the seeding
        // step so the seed cannot overwrite it.
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * unit;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Keeps offset within 0..maxOffset, even if the item count shrank since the last layout.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
    }

    /** Lays out every card that shows, deepest in the pile first so that it lies underneath. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every current view goes to scrap and is then either re-added or recycled, so each fill
        // rebuilds the whole list.
        detachAndScrapAttachedViews(recycler);
        if (unit <= 0) {
            return;
        }
        int main = mainSize();
        // The front slot starts after room for a full pile: space 16 and maxStackCount 3 put the
        // front card at 48 px.
        int frontStart = config.space * config.maxStackCount;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // d is the card's distance from the front slot, and a negative d puts it in the pile.
            // With unit 300 and offset 450: card 0 has d -450 and depth 1.5, card 1 has d -150 and
            // depth 0.5, and card 2 has d 150 and sits in the row.
            float d = i * unit - offset;
            float depth = d < 0 ? -d / unit : 0f;
            // Cards deeper than the pile shows are skipped rather than ending the loop, because
            // shallower pile cards and the row come later in it.
            if (depth > config.maxStackCount) {
                continue; // deeper than the pile shows
            }
            // Row cards sit a full d past the front slot, but pile cards sit only space * depth
            // before it, so the pile stays tight. With space 16 and frontStart 48, the card at
            // depth 1.5 starts at 24 and the row card at d 150 starts at 198.
            float start = d >= 0 ? frontStart + d : frontStart - config.space * depth;
            // Starts only grow as i grows, so the first card that begins past the end ends the
            // loop.
            if (start > main) {
                break; // the rest of the row is beyond the end
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int size = config.align.isHorizontal() ? w : h;
            int pos = Math.round(start);
            // For RIGHT and BOTTOM the start is mirrored against the far edge of the content area,
            // using the card's own size, so the pile sits at the far end.
            if (config.align.isReversed()) {
                pos = main - pos - size;
            }
            if (config.align.isHorizontal()) {
                int left = getPaddingLeft() + pos;
                int top = getPaddingTop();
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            } else {
                int left = getPaddingLeft();
                int top = getPaddingTop() + pos;
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            }
            // Each begun level of depth multiplies by secondaryScale, so depth 0.5 counts as one
            // level. With 0.8 and a floor of 0.4, depths 1, 2 and 3 give 0.8, 0.64 and 0.512, and
            // depth 5 gives 0.328, raised to 0.4. A non-positive secondaryScale leaves the scale
            // at 1, a non-positive scaleRatio sets no floor, and a scale at or below 0 falls back
            // to full size.
            float scale = 1f;
            for (int k = 0; k < (int) Math.ceil(depth); k++) {
                scale *= config.secondaryScale > 0 ? config.secondaryScale : 1f;
            }
            scale = Math.max(scale, config.scaleRatio > 0 ? config.scaleRatio : 0f);
            if (scale <= 0f) {
                scale = 1f;
            }
            // The pivot sits on the pile's side edge, so a card shrinks toward the pile and keeps
            // that edge where it was laid out; on the other axis it scales about the centre.
            child.setPivotX(config.align == Align.RIGHT ? w : (config.align == Align.LEFT ? 0 : w / 2f));
            child.setPivotY(config.align == Align.BOTTOM ? h : (config.align == Align.TOP ? 0 : h / 2f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // Views still in scrap were not laid out in this pass, so they are recycled.
        java.util.List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            removeAndRecycleView(scrap.get(i).itemView, recycler);
        }
    }

    /**
     * Serves both axes. The offset moves by delta times parallex, and the px returned is the
     * offset change divided by parallex. With parallex 2 and delta 30, the offset would move 60;
     * if only 40 was left, 20 is returned, so RecyclerView sees the scroll stop at the end.
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // When nothing is laid out, unit is unknown or there is no motion, no scroll is consumed.
        if (getChildCount() == 0 || unit <= 0 || delta == 0) {
            return 0;
        }
        // Towards the pile's side moves cards into the pile.
        int step = config.align.isReversed() ? -delta : delta;
        // A non-positive parallex counts as 1.
        int move = Math.round(step * (config.parallex > 0 ? config.parallex : 1f));
        int target = Math.max(0, Math.min(offset + move, maxOffset()));
        int used = target - offset;
        offset = target;
        fill(recycler);
        // At either end nothing is consumed, which lets RecyclerView end a fling there.
        if (used == 0) {
            return 0;
        }
        float factor = config.parallex > 0 ? config.parallex : 1f;
        int consumed = Math.round(used / factor);
        // The sign is turned back to the delta's direction for RIGHT and BOTTOM.
        return config.align.isReversed() ? -consumed : consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // The position becomes an offset in the next onLayoutChildren. The front is reported now
        // because this path never goes through the idle snap.
        pendingPosition = position;
        requestLayout();
        reportFront(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // Before the first layout (unit 0), or for a bad position, this falls back to
        // scrollToPosition, which ignores bad positions.
        if (unit <= 0 || position < 0 || position >= getItemCount()) {
            scrollToPosition(position);
            return;
        }
        // The distance in offset px is divided by parallex to get finger px, because scrollBy
        // multiplies it back. Going from front 2 to front 5 with unit 300 and parallex 2 gives 900
        // / 2 = 450 px.
        int delta = position * unit - offset;
        float factor = config.parallex > 0 ? config.parallex : 1f;
        int px = Math.round(delta / factor);
        // Flipped for RIGHT and BOTTOM to match the flip in scrollBy.
        if (config.align.isReversed()) {
            px = -px;
        }
        if (config.align.isHorizontal()) {
            // RecyclerView carries this out through scrollHorizontallyBy or scrollVerticallyBy,
            // and its end reaches onScrollStateChanged like any other scroll.
            view.smoothScrollBy(px, 0);
        } else {
            view.smoothScrollBy(0, px);
        }
    }

    /** Settles on the nearest card when a scroll ends, then reports a new front card. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acts only at rest and only once unit is known.
        if (state != RecyclerView.SCROLL_STATE_IDLE || unit <= 0) {
            return;
        }
        int front = getFrontPosition();
        // rest is how far offset lies from the nearest card: offset 420 with unit 300 gives front
        // 1 and rest -120. A nonzero rest starts a snap scroll whose own IDLE comes back here, and
        // the front is reported only when rest is 0.
        int rest = front * unit - offset;
        // Without an attached RecyclerView no snap can start, so the front is reported as it
        // stands.
        if (rest != 0 && recyclerView != null) {
            smoothScrollToPosition(recyclerView, null, front);
            return;
        }
        reportFront(front);
    }

    private void reportFront(int front) {
        // The sync is called only on a change, so repeated idles on the same card report it once.
        if (front != lastFront) {
            lastFront = front;
            if (sync != null) {
                sync.switchType(positionBase - front);
            }
        }
    }
}
