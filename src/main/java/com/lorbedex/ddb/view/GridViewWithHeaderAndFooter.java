/*
 * Everything rests on one index shift. The wrapper adapter puts header count × columns cells in
 * front of the caller's items, and the count, item, id, enabled, view-type and view lookups, as
 * well as the click wrapper, all subtract that same number to reach the caller's positions.
 * setAdapter owns the wrapper and its observer, so change notices from the caller's adapter reach
 * the grid through the wrapper.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show header views above its items. Each header takes a whole row: the
 * adapter is wrapped so that the row's first cell holds the header at the grid's full width and
 * the other cells of that row stay empty. Item click positions are the positions in the caller's
 * own adapter; taps on a header row are not reported.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headerViews = new ArrayList<>();
    /**
     * It is non-null exactly when innerAdapter is non-null, because setAdapter sets both together.
     */
    private HeaderAdapter headerAdapter;
    private ListAdapter innerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a header row. Headers added after setAdapter show as soon as the grid redraws.
     */
    public void addHeaderView(View v) {
        headerViews.add(v);
        // Before setAdapter there is no wrapper to notify; the header is counted once an adapter
        // is set.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is unhooked from the previous adapter first; otherwise that adapter's
        // changes would keep refreshing a wrapper the grid no longer uses.
        if (headerAdapter != null && innerAdapter != null) {
            innerAdapter.unregisterDataSetObserver(headerAdapter.observer);
        }
        innerAdapter = adapter;
        headerAdapter = adapter == null ? null : new HeaderAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(headerAdapter.observer);
        }
        super.setAdapter(headerAdapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 columns and 2 headers the first 6 positions are header cells: position 7
                // reaches the listener as 1, and a negative result is dropped.
                int itemPosition = position - headerCellCount();
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * A count below 1 is treated as one column, so the header cell count and the divisions and
     * remainders below stay valid.
     */
    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private int headerCellCount() {
        // Each header fills a whole row, so it takes up one cell per column.
        return headerViews.size() * columns();
    }

    /** Holds a header at the grid's content width, whatever the column width is. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is the grid's measured width minus its padding; while the grid is unmeasured it
            // is 0 or less, and the spec passed in by the grid is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Empty cell that measures as tall as the header of its row. */
    private static class FillerView extends View {
        View header;

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the height from the header's own measure pass; a header that has not been
            // measured yet gives 0.
            int height = header != null ? header.getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        /**
         * The caller's adapter notices are passed on as the wrapper's own, so the grid re-reads
         * counts and views.
         */
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        @Override
        public int getCount() {
            return headerCellCount() + innerAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCellCount();
            return p >= 0 ? innerAdapter.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCellCount();
            return p >= 0 ? innerAdapter.getItemId(p) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return innerAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returns false because header cells are disabled, which stops the grid from treating
            // them as clickable items.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCellCount();
            return p >= 0 && innerAdapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types: a header cell and an empty filler cell.
            return innerAdapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int headerCells = headerCellCount();
            // Positions below headerCells are header cells: the first cell of each row holds the
            // header, and the rest get the filler type.
            if (position < headerCells) {
                // Header cells are never recycled, so each keeps its own header.
                return position % columns() == 0 ? IGNORE_ITEM_VIEW_TYPE : innerAdapter.getViewTypeCount() + 1;
            }
            return innerAdapter.getItemViewType(position - headerCells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headerCellCount();
            if (position < headerCells) {
                // position / columns picks the header row: with 3 columns, positions 3 to 5 belong
                // to header 1, where position 3 is its holder cell and 4 and 5 are fillers.
                View header = headerViews.get(position / columns());
                if (position % columns() == 0) {
                    // A header already in a holder from an earlier pass is returned in that
                    // holder. A header in any other parent is detached first, since a view can
                    // have only one parent.
                    ViewGroup oldParent = (ViewGroup) header.getParent();
                    if (oldParent instanceof FullWidthLayout) {
                        return oldParent;
                    }
                    if (oldParent != null) {
                        oldParent.removeView(header);
                    }
                    FullWidthLayout holder = new FullWidthLayout(getContext());
                    holder.addView(header);
                    return holder;
                }
                // The rest of a header row: an empty cell as tall as the header, since the grid
                // takes a row's height from its last cell.
                FillerView filler = convertView instanceof FillerView ? (FillerView) convertView
                        : new FillerView(getContext());
                filler.header = header;
                // An invisible view still takes space, so the row keeps the header's height while
                // the cell shows nothing.
                filler.setVisibility(INVISIBLE);
                return filler;
            }
            // Item positions are shifted past the header cells. Here convertView is one of the
            // caller's own types, because header and filler types never reach the caller's
            // adapter.
            return innerAdapter.getView(position - headerCells, convertView, parent);
        }
    }
}
