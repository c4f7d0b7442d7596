/*
 * Adapts FirstUpBean navigation entries to item_tools_news grid cells, each with an icon and a
 * name. A cell is inflated only when the grid offers none to reuse; its ImageView and TextView are
 * kept in a ViewHolder tag and reused. Each getView call starts a Glide load of the entry's
 * nav_img and writes the name, while getItem returns the whole NavUrlBean so the caller can read
 * its other fields.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.FirstUpBean;

import java.util.List;

/**
 * Navigation grid of the second-edition home page: icon and name; the page opens an entry through
 * its jump data.
 */
public class ToolsNewsAdapter extends BaseAdapter {
    private Context context;
    private List<FirstUpBean.NavUrlBean> list;

    public ToolsNewsAdapter(Context context, List<FirstUpBean.NavUrlBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells and getView is never reached.
        return list != null ? list.size() : 0;
    }

    @Override
    public FirstUpBean.NavUrlBean getItem(int position) {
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
            // Passing parent without attaching keeps the cell layout's own LayoutParams; the grid
            // attaches the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_news, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.tools_news_img);
            holder.name = (TextView) convertView.findViewById(R.id.tools_news_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FirstUpBean.NavUrlBean item = list.get(position);
        // Glide follows the adapter context's lifecycle, and loading into a reused ImageView
        // replaces the previous entry's request, so icons do not mix between cells.
        Glide.with(context).load(item.getNav_img()).into(holder.img);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
