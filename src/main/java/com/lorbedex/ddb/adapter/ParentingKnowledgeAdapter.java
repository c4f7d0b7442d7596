/*
 * Shows the elements of a JsonHelper.JsonNode array as picture-and-title rows of
 * item_parenting_knowledge, reading the image and title keys of each element. The node is fixed at
 * construction, unlike in MyPrenatalHistoryAdapter, which swaps it in setData. getView reads
 * through getItem, which turns lookup failures into null, so such a row is left unfilled.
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
 * Parenting knowledge for the baby (babyknow/list.php): picture and title; the screen opens the
 * "url" of a tapped item.
 */
public class ParentingKnowledgeAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, and getCount then reports zero rows.
     */
    private JsonHelper.JsonNode data;

    public ParentingKnowledgeAdapter(Context context, JsonHelper.JsonNode data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        try {
            // Any exception from the lookup becomes null, which getView checks before touching the
            // views.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parenting_knowledge, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.parenting_knowledge_img);
            holder.title = (TextView) convertView.findViewById(R.id.parenting_knowledge_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonHelper.JsonNode node = getItem(position);
        if (node != null) {
            // The image key gives the address Glide loads, and the title key gives the row's text.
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
