/*
 * Fills a grid with one ImageView per string in its list and loads each string through Glide as
 * given, with no server prefix added, unlike MyPrenatalPhotoAdapter2. The list is created empty by
 * the adapter itself and is not handed out, so the grid shows exactly as many cells as that list
 * holds.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of the baby album screen; it starts empty.
 */
public class PhotoSwitchGvAdapter extends BaseAdapter {
    private Context context;

    /** The album has no pictures of its own yet. */
    private List<String> list = new ArrayList<>();

    /**
     * Takes only the context, and no picture list is supplied from outside.
     */
    public PhotoSwitchGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // getCount reads the size of the adapter's own list, which is zero while it is empty.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_switch_gv, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.photo_switch_gv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // Each string is passed to Glide unchanged, so it must be a complete address or another
        // source Glide can resolve by itself.
        Glide.with(context).load(item).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
