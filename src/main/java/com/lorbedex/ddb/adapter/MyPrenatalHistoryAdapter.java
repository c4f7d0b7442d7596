/*
 * Shows prenatal check records held in a JsonHelper.JsonNode array, one row per element, reading
 * weeks, hisname and checkdate as strings. The node starts empty and is replaced by setData, which
 * also refreshes the list. getCount and getItem both read from the current node. getView goes
 * through getItem, so an element that cannot be fetched skips filling the row.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

/**
 * Prenatal check records of the user: pregnancy week, hospital and check date of each.
 */
public class MyPrenatalHistoryAdapter extends BaseAdapter {
    private Context context;

    /**
     * Starts as an empty node so that getCount works before setData is ever called.
     */
    private JsonHelper.JsonNode data = new JsonHelper.JsonNode();

    public MyPrenatalHistoryAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given prenatal records ("result/list"). */
    public void setData(JsonHelper.JsonNode data) {
        this.data = data;
        // Refreshing here means callers only hand over the new node and do not have to notify the
        // adapter themselves.
        notifyDataSetChanged();
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        // Any exception from the lookup, such as one for an index the node lacks, becomes null,
        // and getView checks for that.
        try {
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        // A null node passed to setData counts as zero rows.
        return data != null ? data.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_prenatal_history, parent, false);
            holder = new ViewHolder();
            holder.weeks = (TextView) convertView.findViewById(R.id.my_prenatal_history_weeks);
            holder.hospital = (TextView) convertView.findViewById(R.id.my_prenatal_history_hospital);
            holder.date = (TextView) convertView.findViewById(R.id.my_prenatal_history_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonHelper.JsonNode node = getItem(position);
        if (node != null) {
            // Wraps the weeks value in a fixed prefix and suffix, so weeks 12 shows as 妊娠第12周.
            holder.weeks.setText("妊娠第" + node.toString("weeks", "") + "周");
            holder.hospital.setText(node.toString("hisname", ""));
            holder.date.setText(node.toString("checkdate", ""));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView weeks;
        TextView hospital;
        TextView date;
    }
}
