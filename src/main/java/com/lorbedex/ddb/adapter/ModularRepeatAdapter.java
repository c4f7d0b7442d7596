/*
 * Shows NameRepeatBeanNew.MenusBean entries as modular_repeat_tem tiles. Each tile has an icon
 * that Glide loads from the bean's image and a title from its caption. Five fixed caption values
 * are swapped for app string resources, and any other caption is shown as it is.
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
import com.lorbedex.ddb.bean.NameRepeatBeanNew;

import java.util.List;

/**
 * 首页模块适配器
 */

public class ModularRepeatAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case the grid shows no tiles.
     */
    private List<NameRepeatBeanNew.MenusBean> list;

    public ModularRepeatAdapter(Context context, List<NameRepeatBeanNew.MenusBean> list) {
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
        // Inflate and cache the views only when no recycled view is given; otherwise use the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.modular_repeat_tem, null);
            holder.modularIcon = (ImageView) convertView.findViewById(R.id.modular_icon);
            holder.modularTitle = (TextView) convertView.findViewById(R.id.modular_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loaded on every bind so a recycled tile shows this menu's icon.
        Glide.with(context).load(list.get(position).getImage()).into(holder.modularIcon);
        // The raw caption is set first as the default. The switch below overwrites it only for the
        // five known captions, so any other caption keeps its own text.
        holder.modularTitle.setText(list.get(position).getCaption());

        // Matching is exact string equality on the caption; the first match sets the title from
        // the string resource and the other cases are skipped.
        switch (list.get(position).getCaption()){
            case "宝宝测名":
                holder.modularTitle.setText(context.getString(R.string.nameTest));
                break;
            case "宝宝起名":
                holder.modularTitle.setText(context.getString(R.string.babyname));
                break;
            case "起名工具":
                holder.modularTitle.setText(context.getString(R.string.naming_tool));
                break;
            case "重名分析":
                holder.modularTitle.setText(context.getString(R.string.duplicate));
                break;
            case "历史记录":
                holder.modularTitle.setText(context.getString(R.string.history));
                break;
            default:
                break;
        }

        return convertView;
    }

    class ViewHolder {
        ImageView modularIcon;
        TextView modularTitle;
    }
}
