/*
 * A ListView-style adapter that shows each VaccKpBean's name and desc in an item_bk_new row. It
 * reuses rows through a ViewHolder kept in each view's tag and holds the caller's list by
 * reference.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccKpBean;

import java.util.List;

/**
 * Vaccine encyclopedia: name and summary of each vaccine; a tap opens it by id.
 */
public class BkNewAdapter extends BaseAdapter {
    private Context context;
    private List<VaccKpBean> list;

    public BkNewAdapter(Context context, List<VaccKpBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccKpBean getItem(int position) {
        // Unlike getCount, this has no null check; with a null list the count is 0, so the widget
        // never asks for an item.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its two TextViews are looked up once. Recycled rows get them
        // back from the tag without calling findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bk_new, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.bk_new_name);
            holder.desc = (TextView) convertView.findViewById(R.id.bk_new_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets both fields, so no text from the row's earlier item is left behind.
        final VaccKpBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.desc.setText(item.getDesc());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView desc;
    }
}
