/*
 * Shows a baby's growth records in a list view, one row per record with age, height, weight and
 * head size. getView recycles rows through a ViewHolder and builds each label by joining the raw
 * values with a fixed unit string. The record list is kept by reference, so changes to it appear
 * only after notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SeeData;

import java.util.List;

/**
 * Every growth record of a baby: age, height, weight and head size per row, as saved by
 * addbgcinfo.php.
 */
public class BabyDataAdapter extends BaseAdapter {
    private Context context;
    private List<SeeData> list;

    public BabyDataAdapter(Context context, List<SeeData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public SeeData getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_data, parent, false);
            holder = new ViewHolder();
            holder.age = (TextView) convertView.findViewById(R.id.baby_data_age);
            holder.height = (TextView) convertView.findViewById(R.id.baby_data_height);
            holder.weight = (TextView) convertView.findViewById(R.id.baby_data_weight);
            holder.head = (TextView) convertView.findViewById(R.id.baby_data_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SeeData item = list.get(position);
        // The age joins years and months with the Chinese unit words for year and month. For
        // example, years 1 and month 3 give "1岁3月".
        holder.age.setText(item.getYears() + "岁" + item.getMonth() + "月");
        // Each unit is appended as a literal with no number formatting, so height 75.5 shows as
        // "75.5cm" and weight 9 as "9kg".
        holder.height.setText(item.getHeight() + "cm");
        holder.weight.setText(item.getWeight() + "kg");
        holder.head.setText(item.getHead() + "cm");

        return convertView;
    }

    static class ViewHolder {
        TextView age;
        TextView height;
        TextView weight;
        TextView head;
    }
}
