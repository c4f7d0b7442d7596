/*
 * Sets per-item offsets for a RecyclerView laid out in columns. The column comes from the
 * GridLayoutManager span index when that manager is in use, otherwise from the adapter position
 * modulo spanCount. No top offset is ever set, so the first row sits flush with the top edge.
 */
package com.lorbedex.ddb.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a grid of spanCount columns: space px between columns and below each row, split
 * so that every column keeps the same width. With a single column only the row gaps apply.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        // At least 1, so the modulo and the divisions below never divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, get no offsets here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column;
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // With a grid, the span index reflects items that span several columns, which position
            // % spanCount would not.
            column = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        } else {
            column = position % spanCount;
        }
        if (spanSize >= spanCount) {
            // Full-width items (section titles) only get the row gap.
            outRect.set(0, 0, 0, space);
            return;
        }
        // Example with spanCount 3 and space 30: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Every item loses 20 px and each gap between
        // neighbours sums to 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
