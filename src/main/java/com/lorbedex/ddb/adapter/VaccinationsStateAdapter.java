/*
 * Shows a fixed legend of three rows, each a colour swatch view beside a label, and takes nothing
 * but the context. getView sets the label from list and the swatch background from colors, picking
 * both by the same position, so the two arrays must stay in step. Rows are inflated once and their
 * two views cached in a ViewHolder tag, and a recycled row gets both its label and its colour set
 * again.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Legend of the vaccination states: a colour and a label per state.
 */
public class VaccinationsStateAdapter extends BaseAdapter {
    private Context context;

    /** Vaccination states in the order of their colours. */
    private List<String> list = new ArrayList<>(Arrays.asList("已接种", "待接种", "已逾期"));
    /**
     * colors[i] belongs to list entry i; a label added to list without a matching colour makes
     * colors[position] throw ArrayIndexOutOfBoundsException for that row.
     */
    private final int[] colors = {Color.parseColor("#4CAF50"), Color.parseColor("#FF9800"), Color.parseColor("#F44336")};

    public VaccinationsStateAdapter(Context context) {
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccinations_state, parent, false);
            holder = new ViewHolder();
            holder.color = (View) convertView.findViewById(R.id.vaccinations_state_color);
            holder.name = (TextView) convertView.findViewById(R.id.vaccinations_state_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.name.setText(item);
        holder.color.setBackgroundColor(colors[position]);
        return convertView;
    }

    static class ViewHolder {
        View color;
        TextView name;
    }
}
