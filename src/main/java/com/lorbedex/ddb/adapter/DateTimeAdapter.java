/*
 * Keeps a private copy of one date's time slots and draws each slot's name with its booked/total
 * count. The name's color shows whether the slot is full, chosen or free. setData replaces the
 * copy and resets choose, and a tap on a row sets choose and redraws, so choose is always -1 or a
 * position in the current list. Because the list is copied, later changes to the caller's list do
 * not reach the rows until setData is called again.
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
import com.lorbedex.ddb.bean.AppointmentDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Time slots of one appointment date for the birth certificate. A tap on a slot that is not full
 * makes it the choice, read by the screen from choose.
 */
public class DateTimeAdapter extends BaseAdapter {
    private Context context;

    /**
     * This list is never reassigned, so it is never null; setData fills it with a copy of the
     * caller's slots.
     */
    private List<AppointmentDateBean.TimeslotBean> list = new ArrayList<>();
    /** Position of the chosen time slot of the current date, -1 while none is chosen. */
    public int choose = -1;

    public DateTimeAdapter(Context context) {
        this.context = context;
    }

    /** Shows the time slots of another date and clears the choice. */
    public void setData(List<AppointmentDateBean.TimeslotBean> timeslot) {
        // The list is cleared before anything is added, so a null timeslot leaves an empty list
        // and no slots from the previous date remain.
        list.clear();
        if (timeslot != null) {
            list.addAll(timeslot);
        }
        // The choice is reset so that a position chosen on the old date never selects a slot of
        // the new date.
        choose = -1;
        notifyDataSetChanged();
    }

    /** A slot is full once its booked count reaches its total. */
    private boolean isFull(AppointmentDateBean.TimeslotBean bean) {
        // The greater-or-equal test also treats an overbooked slot as full: 5 booked of 5 is full,
        // and so is 6 of 5, while 4 of 5 is still free.
        return bean.getTime_num() >= bean.getTotal_num();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public AppointmentDateBean.TimeslotBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_date_time, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.date_time_name);
            holder.num = (TextView) convertView.findViewById(R.id.date_time_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AppointmentDateBean.TimeslotBean item = list.get(position);
        holder.name.setText(item.getTime_name());
        // The count is shown as booked/total, for example 3/10 for time_num 3 and total_num 10.
        holder.num.setText(item.getTime_num() + "/" + item.getTotal_num());
        final boolean full = isFull(item);
        // A full slot takes the first color even if its position equals choose; otherwise the
        // chosen position takes the second color and every other slot the third.
        holder.name.setTextColor(full ? Color.parseColor("#BBBBBB") : position == choose ? Color.parseColor("#FF6699") : Color.parseColor("#333333"));
        // A new listener is set on every bind because a reused row must capture this row's
        // position and fullness; an old listener would choose the slot that was drawn there
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a full slot is ignored, so choose only ever moves to a slot that was
                // free when it was tapped.
                if (!full) {
                    choose = position;
                    // The redraw moves the highlight from the previously chosen row to this one.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView num;
    }
}
