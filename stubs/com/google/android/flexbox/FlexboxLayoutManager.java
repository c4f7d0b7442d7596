// Stand-in for FlexboxLayout (com.google.android.flexbox); the served versions need AndroidX.
// A RecyclerView layout manager (support library) that places items left to right in rows at
// their own size, starting a new row when the next item does not fit (with FlexWrap.WRAP), and
// scrolls the rows vertically. All items are laid out, which suits the short tag lists it holds.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private final int flexDirection;
    private final int flexWrap;
    private int verticalOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        // flexDirection is stored but never read: items always run left to right in rows, whatever
        // is passed, while the library honours the direction.
        this.flexDirection = flexDirection;
        this.flexWrap = flexWrap;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            contentHeight = 0;
            verticalOffset = 0;
            return;
        }
        int startX = getPaddingLeft();
        int limitX = getWidth() - getPaddingRight();
        boolean wrap = flexWrap == FlexWrap.WRAP && limitX > startX;
        int x = startX;
        int y = getPaddingTop();
        int rowHeight = 0;
        // Every item is bound and attached on each layout pass, and views scrolled off screen stay
        // attached and are not recycled, unlike the library.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (wrap && x > startX && x + w > limitX) {
                x = startX;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + w, y + h - verticalOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int delta = target - verticalOffset;
        if (delta != 0) {
            offsetChildrenVertical(-delta);
            verticalOffset = target;
        }
        return delta;
    }
}
