/*
 * Adapter over XzbbxbhyqBean items: each row shows the item's title, its image resource and a
 * check icon chosen by the item's select value. The selection lives in the beans, not in the
 * adapter, so a caller marks a choice by changing select on the items and redrawing the list. Rows
 * are reused through a ViewHolder kept in the view's tag, and a null list shows no rows.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.entity.XzbbxbhyqBean;

import java.util.List;

/**
 * Choices when adding a diary baby (boy, girl, expected): icon and title; the chosen one (select
 * 1) is ticked.
 */
public class XzbbxbhyqAdapter extends BaseAdapter {
    private Context context;
    private List<XzbbxbhyqBean> list;

    public XzbbxbhyqAdapter(Context context, List<XzbbxbhyqBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public XzbbxbhyqBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xzbbxbhyq, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.xzbbxbhyq_img);
            holder.title = (TextView) convertView.findViewById(R.id.xzbbxbhyq_title);
            holder.check = (ImageView) convertView.findViewById(R.id.xzbbxbhyq_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XzbbxbhyqBean item = list.get(position);
        holder.title.setText(item.getTitle());
        // getImg is passed straight to setImageResource as a drawable resource id, so the bean
        // must hold a valid one.
        holder.img.setImageResource(item.getImg());
        // Only select == 1 shows R.drawable.xei; 0, 2 or any other value shows R.drawable.wix, so
        // every row is reset on each bind.
        holder.check.setImageResource(item.getSelect() == 1 ? R.drawable.xei : R.drawable.wix);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        ImageView check;
    }
}
