/*
 * Draws each JSON node as an article row with a picture loaded by Glide from "image", a "title"
 * and a "desc". The list of nodes is kept by reference, and getItem returns the node so the screen
 * can read its fields on a tap. All three views are rewritten on every bind.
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

import java.util.List;

/**
 * Parenting knowledge under the growth monitor: picture, title and summary of each article; the
 * screen opens the article by its "id".
 */
public class GrowLineKnowledgeAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;

    public GrowLineKnowledgeAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The three views are looked up once per inflated row and stored in a holder tag, so
        // reused rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grow_line_knowledge, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.grow_line_knowledge_img);
            holder.title = (TextView) convertView.findViewById(R.id.grow_line_knowledge_title);
            holder.desc = (TextView) convertView.findViewById(R.id.grow_line_knowledge_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JsonHelper.JsonNode item = list.get(position);
        // An empty string is passed as the second argument to each read, so a node without a key
        // gives an empty value.
        Glide.with(context).load(item.toString("image", "")).into(holder.img);
        holder.title.setText(item.toString("title", ""));
        // The summary is written on every bind like the title, so a reused row never keeps the
        // text of another article.
        holder.desc.setText(item.toString("desc", ""));

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        TextView desc;
    }
}
