/*
 * Lists appointment times as strings, one a row, colouring the row at index num pink and all
 * others dark grey. setNum stores the chosen index and redraws every visible row, so the earlier
 * choice loses its colour in the same pass. Rows are reused through a ViewHolder in the tag.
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
 * Appointment times of a vaccination day; the chosen time is highlighted.
 */
public class TimeAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * The index of the chosen time. It starts at -1, which matches no position, so nothing is
     * highlighted at first.
     */
    private int num = -1;

    public TimeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks the time at num as the chosen one (-1 for none). */
    public void setNum(int num) {
        this.num = num;
        // The notify makes getView run again for every visible row. For example, after setNum(2)
        // row 2 turns pink and the row picked before goes back to grey.
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.time_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.text.setText(item);
        // The colour is set in both cases, because a reused row may still carry the pink of an
        // earlier pick.
        holder.text.setTextColor(position == num ? Color.parseColor("#FF6699") : Color.parseColor("#333333"));
        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
