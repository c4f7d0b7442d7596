/*
 * Binds KnowBean entries to rows with a picture and a title. Pictures load through Glide from
 * getImg into the row's ImageView, so they arrive asynchronously, while the title is set at once.
 * Recycled rows come with their views cached in a ViewHolder tag.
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
import com.lorbedex.ddb.bean.KnowBean;

import java.util.List;

/**
 * Knowledge articles: picture and title; the fragment opens the article url on a tap.
 */
public class KnowAdapter extends BaseAdapter {
    private Context context;
    private List<KnowBean> list;

    public KnowAdapter(Context context, List<KnowBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public KnowBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_know, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.know_img);
            holder.title = (TextView) convertView.findViewById(R.id.know_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KnowBean item = list.get(position);
        // Glide ties each request to its target ImageView. Loading into a recycled row therefore
        // replaces that row's earlier request, so a late image from the old entry doesn't land on
        // it.
        Glide.with(context).load(item.getImg()).into(holder.img);
        holder.title.setText(item.getTitle());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
