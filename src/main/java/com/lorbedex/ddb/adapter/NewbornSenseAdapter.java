/*
 * Renders the full list of knowledge beans as picture-and-title rows of item_newborn_sense, with
 * each view found once and kept in a ViewHolder tag. getItem returns the bean itself, so a click
 * handler can read any of its fields from the position it receives.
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
import com.lorbedex.ddb.bean.NewBornBean;

import java.util.List;

/**
 * All newborn care articles: picture and title; the screen opens one by its id.
 */
public class NewbornSenseAdapter extends BaseAdapter {
    private Context context;
    private List<NewBornBean.KnowledgeBean> list;

    public NewbornSenseAdapter(Context context, List<NewBornBean.KnowledgeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public NewBornBean.KnowledgeBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newborn_sense, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.newborn_sense_img);
            holder.title = (TextView) convertView.findViewById(R.id.newborn_sense_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewBornBean.KnowledgeBean item = list.get(position);
        // Glide replaces any load still pending on a recycled ImageView, so each row ends up with
        // the picture of its current bean.
        Glide.with(context).load(item.getImg()).into(holder.img);
        holder.title.setText(item.getTitle());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
    }
}
