/*
 * Shows a grid with one image for each URL in the list, and Glide loads each image into a reused
 * cell. The adapter keeps the caller's list by reference and does not copy it, so the grid shows
 * changes to that list only after notifyDataSetChanged.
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

import java.util.List;

/**
 * Picture grid of one comment (a list of URLs).
 */
public class CommentImgListAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public CommentImgListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid never asks getView for a position.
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
        // The layout is inflated once per new cell, and its ImageView is kept in a ViewHolder tag
        // so that a reused cell can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_img_list, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.comment_img_list_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        // The load runs on every bind, reused cells included, so the image view always switches to
        // the URL at this position and does not keep its old picture.
        Glide.with(context).load(item).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
