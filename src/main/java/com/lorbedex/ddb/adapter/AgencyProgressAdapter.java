/*
 * Shows the caller's list of progress entries in the list's order, one per row with its time and
 * step text. Rows are inflated only when no recycled view is given, with both TextViews cached in
 * a ViewHolder stored as the tag. The adapter keeps the list by reference, so a caller updates it
 * in place and calls notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AgencyProgressBean;

import java.util.List;

/**
 * Steps of a birth-certificate agency order: the time and the step reached, one a row.
 */
public class AgencyProgressAdapter extends BaseAdapter {
    private Context context;
    private List<AgencyProgressBean> list;

    public AgencyProgressAdapter(Context context, List<AgencyProgressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view can bind before the progress arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public AgencyProgressBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_progress, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.agency_progress_time);
            holder.step = (TextView) convertView.findViewById(R.id.agency_progress_step);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AgencyProgressBean item = list.get(position);
        holder.time.setText(item.getTime());
        // Both texts are written on every bind because a recycled row still holds the previous
        // step.
        holder.step.setText(item.getStep());

        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView step;

    }
}
