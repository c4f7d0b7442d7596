/*
 * Shows StreetSortBean rows that share a heading: a row shows a heading only when its sort letters
 * differ from those of the row above, so a sorted list falls into groups. updateListView swaps in
 * a newly ordered list and redraws. setSelectItem records the tapped position, which getView
 * paints with a pink background. The grouping assumes the list arrives already ordered by sort
 * letters; an unsorted list would show the same heading more than once.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.StreetSortBean;

import java.util.List;

/**
 * Villages of the chosen street, grouped under their sort heading (initial, street or hospital);
 * the tapped row is highlighted.
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<StreetSortBean> list;
    /** Row tapped last, -1 for none. */
    private int selectItem = -1;

    public SortAdapter(Context context, List<StreetSortBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows another order of the streets. */
    public void updateListView(List<StreetSortBean> list) {
        // Only the reference changes and selectItem is kept, so after a reorder the highlight
        // stays on the same position even if that position now holds another village.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selectItem) {
        // This only stores the position. The pink background appears when rows are next drawn by
        // getView, which this method does not itself trigger.
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public StreetSortBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever updateListView reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.sort_letter);
            holder.name = (TextView) convertView.findViewById(R.id.sort_name);
            holder.detail = (TextView) convertView.findViewById(R.id.sort_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StreetSortBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.detail.setText(item.getStreetName() + "  " + item.getHospital());
        // A group header shows above the first row of each sort group.
        String letters = item.getSortLetters();
        // With sort letters A, A, B the rows at positions 0 and 2 show "A" and "B", and position 1
        // hides its heading. Position 0 always gets a heading, and null letters also force one.
        // Both branches set the visibility, because a reused row may carry the other state.
        if (position == 0 || letters == null || !letters.equals(list.get(position - 1).getSortLetters())) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(letters);
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        // The background is set on every bind, so a reused row that was highlighted goes back to
        // white.
        convertView.setBackgroundColor(position == selectItem ? Color.parseColor("#FFE4EC") : Color.WHITE);
        return convertView;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
        TextView detail;
    }
}
