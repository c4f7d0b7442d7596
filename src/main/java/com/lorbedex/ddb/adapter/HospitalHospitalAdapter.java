/*
 * Shows a list of ImmHosBean records in a list widget, one row per record holding its name. The
 * widget reads getCount for the number of rows and calls getView for each visible position. A row
 * scrolled out of view comes back as convertView with its TextView kept in a ViewHolder tag, so
 * only new rows are inflated. The list is kept by reference, so a caller that changes it must then
 * call notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ImmHosBean;

import java.util.List;

/**
 * Hospitals of the chosen city in the hospital picker dialog, one name a row.
 */
public class HospitalHospitalAdapter extends BaseAdapter {
    private Context context;
    private List<ImmHosBean> list;

    public HospitalHospitalAdapter(List<ImmHosBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget draws nothing instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public ImmHosBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital_hospital, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.hospital_hospital_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImmHosBean item = list.get(position);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
