/*
 * Shows InspectBean entries, one name per row, from a list of its own that setData refills. The
 * list is created at construction and is only ever cleared and refilled, so the adapter starts
 * empty and the widget always reads through the same reference. setData ends with
 * notifyDataSetChanged, so the widget asks again for the count and the rows.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InspectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Check items of one prenatal record, one name a row.
 */
public class InspectProjectAdapter extends BaseAdapter {
    private Context context;

    /**
     * Entries passed to setData are added into this list, so later changes to the caller's list
     * don't show until setData runs again.
     */
    private List<InspectBean> list = new ArrayList<>();

    public InspectProjectAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the given check items; null shows none. */
    public void setData(List<InspectBean> checkitems) {
        // Clearing first makes each call a replacement rather than an append; for example, three
        // rows followed by setData with two entries leaves two rows.
        list.clear();
        if (checkitems != null) {
            list.addAll(checkitems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public InspectBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_project, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.inspect_project_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InspectBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;

    }
}
