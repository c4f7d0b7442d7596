/*
 * Lists strings as titles and colors the title at selectIndex differently from the rest.
 * setSelectIndex stores the new index and always redraws, and getView compares each position with
 * it on every bind.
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

import java.util.List;

/**
 * Titles of a horizontal list; the selected one is highlighted.
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * It starts at -1, which matches no position, so at first no title is highlighted.
     */
    private int selectIndex = -1;

    public HorizontalListViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Highlights the item at selectIndex (-1 for none). */
    public void setSelectIndex(int selectIndex) {
        // It redraws even when the index is unchanged, and an index outside the list simply
        // highlights nothing.
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.horizontal_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.title.setText(item);
        // The color is set on every bind, so a reused row that was highlighted goes back to the
        // second color.
        holder.title.setTextColor(position == selectIndex ? Color.parseColor("#FF6699") : Color.parseColor("#333333"));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
    }
}
