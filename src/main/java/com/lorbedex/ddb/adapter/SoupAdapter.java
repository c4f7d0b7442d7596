/*
 * Shows each soup as a map of strings: the "url" entry is loaded into the picture and the "num"
 * entry is written as the count. The list passes back off-screen rows, and a ViewHolder in the tag
 * keeps the image and text views. getItem returns the whole map, so the screen can read keys such
 * as "tid" that are not shown here.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.List;
import java.util.Map;

/**
 * Soups of the soup delivery service: picture ("url") and count ("num"); the screen opens one by
 * "tid".
 */
public class SoupAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public SoupAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means zero soups.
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
            // A new item_soup row is made only when no row comes back to be reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_soup, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.soup_img);
            holder.num = (TextView) convertView.findViewById(R.id.soup_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Map<String, String> item = list.get(position);
        // Glide loads the "url" value into this ImageView and drops any earlier request for the
        // same view. The count is replaced on each bind so a reused row never shows a previous
        // soup's number.
        Glide.with(context).load(item.get("url")).into(holder.img);
        holder.num.setText(item.get("num"));

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView num;
    }
}
