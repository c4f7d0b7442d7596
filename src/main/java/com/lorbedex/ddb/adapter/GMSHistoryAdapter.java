/*
 * Lists past GMs records, showing for each GMSHistoryBean the baby and the creation time it
 * carries. The list is kept by reference, and getItem returns the bean so the screen can open the
 * details of the tapped row. Both texts are rewritten on every bind, so a reused row never mixes
 * two records.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSHistoryBean;

import java.util.List;

/**
 * Past GMs assessments: baby and date of each; the screen opens the details on a tap.
 */
public class GMSHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<GMSHistoryBean> list;

    public GMSHistoryAdapter(Context context, List<GMSHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return list != null ? list.size() : 0;
    }

    @Override
    public GMSHistoryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when none is reused, and its two TextViews are stored in a holder
        // tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gms_history, parent, false);
            holder = new ViewHolder();
            holder.baby = (TextView) convertView.findViewById(R.id.gms_history_baby);
            holder.time = (TextView) convertView.findViewById(R.id.gms_history_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GMSHistoryBean item = list.get(position);
        // The text comes straight from getBaby and getCreatetime, as the bean delivers it, with no
        // formatting here.
        holder.baby.setText(item.getBaby());
        holder.time.setText(item.getCreatetime());

        return convertView;
    }

    static class ViewHolder {
        TextView baby;
        TextView time;
    }
}
