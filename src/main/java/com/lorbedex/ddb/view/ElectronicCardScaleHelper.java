/*
 * attachToRecyclerView wires everything up and must come first, since the other methods read the
 * stored list. Scroll and layout-change callbacks rescale the visible cards. The idle state takes
 * the centred position from the snap helper's choice, and every state change is then passed to the
 * optional listener. setCurrentItemPos works the other way round: it scrolls so that the snap
 * helper's centre lands on the wanted card.
 */
package com.lorbedex.ddb.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a horizontal RecyclerView of cards (spaced by CardAdapterHelper) into a card gallery:
 * a fling ends with one card snapped to the centre, the centred card is full size and its
 * neighbours shrink with their distance from the centre. It tracks the centred card's position.
 */
public class ElectronicCardScaleHelper {
    /** Size of a card one card-width away from the centre. */
    private static final float MIN_SCALE = 0.9f;

    private RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int currentItemPos;
    private OnRecycleScrollStateChanged onRecycleScrollStateChanged;

    /** Told when the list's scroll state changes; 0 (idle) means a card has settled. */
    public interface OnRecycleScrollStateChanged {
        void onScrollStateChanged(RecyclerView recyclerView, int scrollState);
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The position is read only when the list goes idle, after the snap has
                    // finished, so mid-fling values never reach getCurrentItemPos.
                    updateCurrentItem();
                }
                if (onRecycleScrollStateChanged != null) {
                    onRecycleScrollStateChanged.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards();
            }
        });
        // Layout changes rescale as well, because the first layout and a resize move cards without
        // any scroll event.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scaleCards();
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void setOnRecycleScrollStateChanged(OnRecycleScrollStateChanged listener) {
        onRecycleScrollStateChanged = listener;
    }

    /** Adapter position of the card in the centre, as of the last time the list settled. */
    public int getCurrentItemPos() {
        return currentItemPos;
    }

    /** Scrolls smoothly until the card at position is centred. */
    public void setCurrentItemPos(int position) {
        // Out-of-range positions, and a list that is not attached or has no adapter, are ignored
        // and leave the stored position unchanged.
        if (recyclerView == null || recyclerView.getAdapter() == null
                || position < 0 || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        currentItemPos = position;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A card already laid out is scrolled by exactly the distance the snap helper would use,
        // which centres it. Otherwise the list scrolls to the position and the snap helper settles
        // a card, whose position replaces the stored one once the list goes idle.
        View target = manager == null ? null : manager.findViewByPosition(position);
        if (target != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(manager, target);
            if (distance != null) {
                recyclerView.smoothScrollBy(distance[0], distance[1]);
                return;
            }
        }
        recyclerView.smoothScrollToPosition(position);
    }

    private void updateCurrentItem() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(manager);
        if (snapView != null) {
            currentItemPos = manager.getPosition(snapView);
        }
    }

    private void scaleCards() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Children with no width yet are skipped so the division below never divides by zero.
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // This is the distance from the list's centre in card widths, capped at 1: a 300 px
            // card whose centre is 150 px off gives 0.5 and a scale of 1 - 0.1 × 0.5 = 0.95, and a
            // card a full width or more away stays at 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
