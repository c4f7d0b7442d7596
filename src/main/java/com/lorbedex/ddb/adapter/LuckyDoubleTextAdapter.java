/*
 * Shows rows built from string maps, each map giving the text of the two columns. getView inflates
 * a row only when the widget offers no recycled one, and caches both TextViews in a ViewHolder
 * tag. The list of maps is kept by reference and read on every call.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;
import java.util.Map;

/**
 * Two-column rows of the lucky draw (winner and prize, or date and prize), read from the keys
 * "left" and "right".
 */
public class LuckyDoubleTextAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public LuckyDoubleTextAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Map<String, String> getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lucky_double_text, parent, false);
            holder = new ViewHolder();
            holder.left = (TextView) convertView.findViewById(R.id.lucky_left);
            holder.right = (TextView) convertView.findViewById(R.id.lucky_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Map<String, String> item = list.get(position);
        // A map missing a key yields null from get, and setText with null shows an empty column.
        // Keys are case-sensitive, so "Left" would not match.
        holder.left.setText(item.get("left"));
        holder.right.setText(item.get("right"));

        return convertView;
    }

    static class ViewHolder {
        TextView left;
        TextView right;
    }
}
