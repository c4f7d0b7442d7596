/*
 * Shows SearchHistoryList entries, writing each one's search value into the text view of an
 * item_selected_search row. Rows and their ViewHolder are reused through the view tag, so binding
 * is a single setText.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SearchHistoryList;

import java.util.List;

/**
 * Search history of the selected shop, one search text a row.
 */
public class SelectedSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistoryList> list;

    public SelectedSearchAdapter(Context context, List<SearchHistoryList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and so does an empty one.
        return list != null ? list.size() : 0;
    }

    @Override
    public SearchHistoryList getItem(int position) {
        // Hands back the entry itself; positions are those of the caller's list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selected_search, parent, false);
            holder = new ViewHolder();
            // Looked up once per inflated row, after which later binds read it from the holder.
            holder.value = (TextView) convertView.findViewById(R.id.selected_search_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchHistoryList item = list.get(position);
        // The search value is the only field shown.
        holder.value.setText(item.getSearch_value());

        return convertView;
    }

    static class ViewHolder {
        TextView value;
    }
}
