/*
 * Shows a list of text labels, one of which can be highlighted. setNum stores the chosen position
 * and redraws the list, and getView paints that row white on blue and every other row dark grey on
 * light grey. num starts at -1, which matches no position, so nothing is highlighted at first.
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
 * Symptom labels of the consultation screen; the label chosen through setNum is highlighted.
 */
public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * -1 means no selection, since row positions start at 0.
     */
    private int num = -1;

    public ClassificationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Marks the tapped label as the chosen one (-1 chooses none) and redraws. */
    public void setNum(int num) {
        // notifyDataSetChanged makes every visible row bind again, so the old highlight is cleared
        // and the new one drawn in one pass.
        this.num = num;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.classification_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.name.setText(item);
        // For example, after setNum(2) the third label gets white text on #1477FF and all the
        // others get the plain colours.
        if (position == num) {
            holder.name.setTextColor(Color.WHITE);
            holder.name.setBackgroundColor(Color.parseColor("#1477FF"));
        } else {
            // Both branches set text and background colour, so a recycled row that was highlighted
            // returns to the plain look.
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
    }
}
