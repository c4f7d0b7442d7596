/*
 * Shows recipes held in one JsonHelper.JsonNode. dataChange swaps in a new node and refreshes the
 * list, getCount asks the node for its count, and getView draws the picture and title read from
 * the node's child at each position. Item lookups go through getItem, which turns any failure into
 * null, so a bad position leaves the row unbound instead of crashing.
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
import com.lorbedex.ddb.util.JsonHelper;

/**
 * Baby recipes: picture and title of each.
 */
public class RecipeAdapter extends BaseAdapter {
    private Context context;

    /**
     * Not null at construction, so getCount works before the first dataChange.
     */
    private JsonHelper.JsonNode data = new JsonHelper.JsonNode();

    public RecipeAdapter(Context context) {
        this.context = context;
    }

    /** Shows the recipes in data (the whole list loaded so far). */
    public void dataChange(JsonHelper.JsonNode data) {
        this.data = data;
        // Without this call the ListView would keep drawing the old node's rows.
        notifyDataSetChanged();
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        try {
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return data != null ? data.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recipe, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.recipe_img);
            holder.title = (TextView) convertView.findViewById(R.id.recipe_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonHelper.JsonNode node = getItem(position);
        // When getItem returned null, the row is returned as inflated or recycled, with no picture
        // or title set.
        if (node != null) {
            Glide.with(context).load(node.toString("image", "")).into(holder.img);
            holder.title.setText(node.toString("title", ""));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
