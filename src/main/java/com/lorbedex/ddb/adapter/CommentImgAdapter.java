/*
 * Feeds a picture grid from a JsonHelper array node, one ImageView per entry, loaded by Glide from
 * the entry's string form. getItem turns a failed lookup into an empty string instead of throwing.
 * Cells are recycled through a ViewHolder kept in the tag.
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
import com.lorbedex.ddb.util.JsonHelper;

/**
 * Picture grid of one comment topic; imglist is the JSON array of picture URLs.
 */
public class CommentImgAdapter extends BaseAdapter {
    private Context context;
    private JsonHelper.JsonNode imglist;

    public CommentImgAdapter(Context context, JsonHelper.JsonNode imglist) {
        this.context = context;
        this.imglist = imglist;
    }

    @Override
    public String getItem(int position) {
        // The entry's toString value is used as the picture's URL. Any exception from the lookup
        // or conversion makes getItem return "" instead.
        try {
            return imglist.get(position).toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getCount() {
        // A null node counts as empty; otherwise the node's own count gives the number of cells.
        return imglist != null ? imglist.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_img, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.comment_img_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The URL comes from getItem, so a position that fails to look up is still bound without
        // an exception, and the result is passed straight to Glide.
        Glide.with(context).load(getItem(position)).into(holder.img);

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
