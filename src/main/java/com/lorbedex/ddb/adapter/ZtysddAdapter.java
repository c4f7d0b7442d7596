/*
 * Shows a list of strings as rows of one TextView each, with the constructor taking the list
 * before the context. getView inflates a row the first time and keeps its TextView in a ViewHolder
 * tag, and a recycled row only gets the new string. getItem returns the string at a position,
 * getItemId returns the position itself, and a null list gives a count of zero.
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

/**
 * Choices of a pop-up list (the sleep timer of the bedtime music), one text a row.
 */
public class ZtysddAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ZtysddAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ztysdd, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.ztysdd_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // The text is set on every bind, so a recycled row does not show a stale choice.
        holder.text.setText(item);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
