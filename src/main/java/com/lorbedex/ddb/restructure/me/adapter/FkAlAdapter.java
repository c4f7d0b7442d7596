/*
 * Binds FkTypeBean entries to a ListView, each row showing only getName. A null list counts as
 * zero rows, so getView is never called until a list is given. Views are inflated once and reused
 * through a ViewHolder in the row tag, so a reused row only gets new text. getItem hands back the
 * bean itself, so a click handler can read the chosen type.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.FkTypeBean;

import java.util.List;

/**
 * Feedback types to choose from, one name a row.
 */
public class FkAlAdapter extends BaseAdapter {
    private Context context;
    private List<FkTypeBean> list;

    public FkAlAdapter(Context context, List<FkTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public FkTypeBean getItem(int position) {
        // The position must be below getCount; the returned bean is the one in the caller's list,
        // not a copy.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fk_al, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.fk_al_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FkTypeBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
