/*
 * Lists goods held as JsonHelper.JsonNode objects, one item_shopping2 row each. Glide loads the
 * node's image field, name is set as text, and price is shown after a yen sign. Rows are reused
 * through a ViewHolder tag, and every bind rewrites all three views so a recycled row shows only
 * its new goods.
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
 * Goods of the mall: picture, name and price; the screen opens the goods or the pre-order by
 * "purchase".
 */
public class Shopping2Adapter extends BaseAdapter {
    private Context context;
    /**
     * Goods nodes, kept by reference; a null list means no rows.
     */
    private List<JsonHelper.JsonNode> list;

    public Shopping2Adapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping2, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.shopping2_img);
            holder.name = (TextView) convertView.findViewById(R.id.shopping2_name);
            holder.price = (TextView) convertView.findViewById(R.id.shopping2_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JsonHelper.JsonNode item = list.get(position);
        // The image field is passed to Glide as the load source, and each bind starts a new
        // request for the row.
        Glide.with(context).load(item.toString("image", "")).into(holder.img);
        holder.name.setText(item.toString("name", ""));
        // For example, a price field of "39.9" shows as "¥39.9".
        holder.price.setText("¥" + item.toString("price", ""));

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
