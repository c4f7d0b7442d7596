/*
 * Binds a list of JSON nodes to reusable list rows, one row per node. Each row shows the node's
 * "title" as text, its "summary" rendered from HTML, and an image that Glide loads from its
 * "imgurl". A row is inflated once and then reused, and its child views are cached in a tag holder
 * so later binds skip the view lookups.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class PushRegionAdapter extends BaseAdapter {

    /**
     * The adapter keeps the caller's list itself rather than a copy, so the caller's later changes
     * to it appear after notifyDataSetChanged.
     */
    private List<JsonHelper.JsonNode> list;
    private Context context;

    public PushRegionAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list.get(position);

    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the holder saved at that earlier inflation is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.push_region_item_layout, null);
            holder.titleTvA = (TextView) convertView.findViewById(R.id.title_tv_a);
            holder.neirongD = (TextView) convertView.findViewById(R.id.neirong_d);
            holder.img = (ImageView) convertView.findViewById(R.id.img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text, summary and image are set on every bind, so a recycled row never keeps the
        // previous item's values.
        holder.titleTvA.setText(list.get(position).toString("title", ""));
        holder.neirongD.setText(Html.fromHtml(list.get(position).toString("summary", "")));
        Glide.with(context).load(list.get(position).toString("imgurl", "")).into(holder.img);

        return convertView;
    }


    private static class ViewHolder {
        TextView titleTvA;
        TextView neirongD;
        ImageView img;
    }
}
