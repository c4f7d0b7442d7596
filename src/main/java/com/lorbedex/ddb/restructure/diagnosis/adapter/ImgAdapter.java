/*
 * Adapter over a list of picture URL strings that loads each one into a single image cell with
 * Glide, showing a default icon while loading or on error. A null list counts as empty, and
 * getItem returns the URL string itself. Cells are recycled through a ViewHolder in the view tag,
 * and DtImgAdapter reuses all of this unchanged.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Picture grid of a list of picture URLs (the pictures of a doctor post, a reply or a case); the
 * callers handle taps.
 */
public class ImgAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img_grid, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img_grid_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // Both placeholder and error are set, so a recycled cell shows the default icon instead of
        // its previous picture until the new one arrives or fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(item).apply(options).into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
