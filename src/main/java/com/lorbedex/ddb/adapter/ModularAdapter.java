/*
 * Shows each SelectedBean.CategoryBean as a modular_item tile. Each tile has an icon that Glide
 * loads from the bean's image and a title taken from its name.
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
import com.lorbedex.ddb.bean.SelectedBean;

import java.util.List;

/**
 * 首页模块适配器
 */

public class ModularAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list is allowed and counts as zero tiles.
     */
    private List<SelectedBean.CategoryBean> list;

    public ModularAdapter(Context context, List<SelectedBean.CategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and cache the two views only when no recycled view is given; otherwise reuse the
        // cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.modular_item, null);
            holder.modularIcon = (ImageView) convertView.findViewById(R.id.modular_icon);
            holder.modularTitle = (TextView) convertView.findViewById(R.id.modular_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Icon and title are set on every bind, so a recycled tile never keeps the previous
        // category's picture or name.
        Glide.with(context).load(list.get(position).getImage()).into(holder.modularIcon);
        holder.modularTitle.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Caches a tile's icon and title so they are looked up once per inflated view.
     */
    class ViewHolder {
        ImageView modularIcon;
        TextView modularTitle;
    }
}
