/*
 * Shows the pictures of a record in a grid, each cell an ImageView from item_my_prenatal_photo
 * filled by Glide. setData stores a server prefix, copies the picture names into the adapter's own
 * list and refreshes. getView then joins prefix and name into the address it loads. Because the
 * names are copied, later changes to the caller's list do not reach the grid.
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
 * Picture grid of one prenatal record.
 */
public class MyPrenatalPhotoAdapter2 extends BaseAdapter {
    private Context context;

    /**
     * Owned by the adapter and only changed in content, never reassigned, so it is never null.
     */
    private List<String> list = new ArrayList<>();
    private String imgserver = "";

    public MyPrenatalPhotoAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Sets the pictures of a prenatal record. Each name in imgs is shown from imgserver + name; a
     * null server is taken as empty, so full URLs work unchanged.
     */
    public void setData(String imgserver, List<String> imgs) {
        this.imgserver = imgserver == null ? "" : imgserver;
        // Clearing before adding replaces the old pictures instead of appending to them. A null
        // imgs leaves the grid empty.
        list.clear();
        if (imgs != null) {
            list.addAll(imgs);
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_prenatal_photo, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.my_prenatal_photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // The prefix and name are joined with nothing between them, so a prefix ending in a slash
        // plus the name a.jpg loads the prefix followed by a.jpg. If neither side carries the
        // slash, the joined address lacks it.
        Glide.with(context).load(imgserver + item).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;

    }
}
