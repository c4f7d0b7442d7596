/*
 * Shows the entries of one group node from a list of JsonHelper.JsonNode groups, chosen by an
 * index fixed at construction. The public constructor uses index 2, and subclasses can pass
 * another index through the protected one. getCount and getItem both read list.get(group), and
 * getView writes each entry's name, per and color fields into two text views and a colour swatch.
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
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

/**
 * Legend of a same-name chart: colour, name and share of each entry of one group of the
 * statistics (list holds the groups: 0 by sex, 1 by birth year, 2 by region). This adapter shows
 * the region group; TaggingAdapter shows the year group the same way.
 */
public class RepeatAddressAdapter extends BaseAdapter {
    private static final int GROUP_REGION = 2;

    private Context context;
    private List<JsonHelper.JsonNode> list;
    /**
     * Index into list, fixed after construction.
     */
    private int group;

    public RepeatAddressAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this(context, list, GROUP_REGION);
    }

    /** Shows the entries of the group at index group. */
    protected RepeatAddressAdapter(Context context, List<JsonHelper.JsonNode> list, int group) {
        this.context = context;
        this.list = list;
        this.group = group;
    }

    @Override
    public int getCount() {
        // There are zero rows when the list is null or too short to hold the group. For example, a
        // list of two groups with group 2 gives no rows.
        return list != null && list.size() > group ? list.get(group).getCount() : 0;
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        // Any failure, such as a position past the group's count, yields null, and getView then
        // leaves the row unbound.
        try {
            return list.get(group).get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repeat_address, parent, false);
            holder = new ViewHolder();
            holder.color = convertView.findViewById(R.id.repeat_address_color);
            holder.name = (TextView) convertView.findViewById(R.id.repeat_address_name);
            holder.per = (TextView) convertView.findViewById(R.id.repeat_address_per);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JsonHelper.JsonNode node = getItem(position);
        if (node != null) {
            holder.name.setText(node.toString("name", ""));
            holder.per.setText(node.toString("per", ""));
            // Colours come as hex without the leading '#', e.g. "719F70".
            try {
                // parseColor reads a six-digit value as opaque, so "00FF00" becomes 0xFF00FF00,
                // while an eight-digit value carries its own alpha first.
                holder.color.setBackgroundColor(Color.parseColor("#" + node.toString("color", "")));
            } catch (IllegalArgumentException e) {
                // Any value parseColor rejects paints the swatch gray instead of crashing the
                // list.
                holder.color.setBackgroundColor(Color.GRAY);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        View color;
        TextView name;
        TextView per;
    }
}
