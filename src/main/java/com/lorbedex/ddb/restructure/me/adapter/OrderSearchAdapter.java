/*
 * Feeds a list view with plain strings, one row each showing the string as its only text. The list
 * reference from the constructor is shared by all methods. Rows are reused through a holder in the
 * tag.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Past order searches, one search text a row.
 */
public class OrderSearchAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public OrderSearchAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // Only a new row is inflated and searched; a reused one gives back its holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_search, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.order_search_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row text is the string itself; getItem returns the same string, so a caller can read
        // the chosen text back by position.
        final String item = list.get(position);
        holder.text.setText(item);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
