/*
 * Shows drawable resource ids as item_show_modular rows, each holding a single ImageView. The
 * ImageView is found once per inflated row and kept in a ViewHolder tag, and every getView call
 * sets the picture for the id at that position. Nothing is loaded over the network; each entry
 * must name a drawable in the app's resources.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Tools shown on the home page, as icons (drawable resource ids).
 */
public class ShowModularAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> list;

    public ShowModularAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Integer getItem(int position) {
        // Returns the resource id itself, not a view or a drawable.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_modular, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.show_modular_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Integer item = list.get(position);
        // The Integer is unboxed for setImageResource, so a null entry in the list throws a
        // NullPointerException here.
        holder.img.setImageResource(item);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
