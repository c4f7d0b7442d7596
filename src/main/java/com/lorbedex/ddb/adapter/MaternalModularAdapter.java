/*
 * Shows the menu entries of the maternal education data as rows of icon and name inflated from
 * item_maternal_modular. Rows are recycled through a ViewHolder kept in the tag. On each bind,
 * Glide fetches the icon from getMenuImg into the holder's ImageView, and the name is set from
 * getMenuName.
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
import com.lorbedex.ddb.bean.MaternalEducationBean;

import java.util.List;

/**
 * Module menu of the maternal education screens: icon and name; the screen opens the menu entry
 * on a tap.
 */
public class MaternalModularAdapter extends BaseAdapter {
    private Context context;
    private List<MaternalEducationBean.MenuListBean> list;

    public MaternalModularAdapter(Context context, List<MaternalEducationBean.MenuListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public MaternalEducationBean.MenuListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maternal_modular, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.maternal_modular_img);
            holder.name = (TextView) convertView.findViewById(R.id.maternal_modular_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MaternalEducationBean.MenuListBean item = list.get(position);
        // Glide.with(context) ties the request to that context's lifecycle. Loading into a
        // recycled ImageView replaces any request still pending on it, so an icon meant for an
        // earlier item does not land on the reused row.
        Glide.with(context).load(item.getMenuImg()).into(holder.img);
        holder.name.setText(item.getMenuName());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
