/*
 * Feeds a spinner with month-age labels and lets the user pick only months up to monthage.
 * isEnabled and areAllItemsEnabled block the later months, and getView greys out their text.
 * getDropDownView reuses getView, so the closed spinner and the open drop-down look the same.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Month-age choices of the growth record spinner. Months after monthage, the baby's current month
 * age, are greyed out and cannot be picked.
 */
public class BabyRecordMonthAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Highest position the user may pick; positions run from 0, so monthage 3 allows the first
     * four labels.
     */
    private int monthage;

    public BabyRecordMonthAdapter(Context context, List<String> list, int monthage) {
        this.context = context;
        this.list = list;
        this.monthage = monthage;
    }

    @Override
    public boolean isEnabled(int position) {
        // A record can be made only for a month the baby has reached.
        return position <= monthage;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list check isEnabled for each row, so disabled months cannot
        // be tapped.
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Using the same view for the drop-down keeps the grey text on disabled rows while the
        // list is open.
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_record_month, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.baby_record_month_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.name.setText(item);
        // The colour follows the same test as isEnabled. With monthage 3, positions 0–3 are drawn
        // in #333333 and position 4 onward in #BBBBBB.
        holder.name.setTextColor(position <= monthage ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
