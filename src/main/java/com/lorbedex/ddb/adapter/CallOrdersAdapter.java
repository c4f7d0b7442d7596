/*
 * Lists order service phone numbers, one row per CallOrdersBean with the number and a
 * working-hours label. Rows are recycled through a ViewHolder, and the label is chosen from a
 * boolean on the bean. The list is kept by reference.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CallOrdersBean;

import java.util.List;

/**
 * Service phone numbers to call for an order, each with its working hours.
 */
public class CallOrdersAdapter extends BaseAdapter {
    private Context context;
    private List<CallOrdersBean> list;

    public CallOrdersAdapter(Context context, List<CallOrdersBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public CallOrdersBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_call_orders, parent, false);
            holder = new ViewHolder();
            holder.phone = (TextView) convertView.findViewById(R.id.call_orders_phone);
            holder.workhours = (TextView) convertView.findViewById(R.id.call_orders_workhours);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CallOrdersBean item = list.get(position);
        // The number is shown exactly as supplied.
        holder.phone.setText(item.getPhone());
        // true shows "工作时间" (working hours) and false shows "非工作时间" (outside working hours), so
        // every row gets one of the two labels.
        holder.workhours.setText(item.isWorkhours() ? "工作时间" : "非工作时间");

        return convertView;
    }

    static class ViewHolder {
        TextView phone;
        TextView workhours;
    }
}
