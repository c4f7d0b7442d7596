/*
 * Binds Report items to rows of item_upload_report holding three TextViews. A recycled row keeps
 * its views in the ViewHolder tag, so findViewById runs only when a row is first inflated.
 * getCount returns 0 for a null list, but getItem and getView index the list directly and expect a
 * valid position.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.entity.Report;

import java.util.List;

/**
 * Uploaded check reports: title, picture count and date of each.
 */
public class UploadReporListAdapter extends BaseAdapter {
    private Context context;
    private List<Report> list;

    public UploadReporListAdapter(Context context, List<Report> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Report getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, not Report.getId, so it says nothing about which report
        // the row shows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_report, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.upload_report_title);
            holder.count = (TextView) convertView.findViewById(R.id.upload_report_count);
            holder.date = (TextView) convertView.findViewById(R.id.upload_report_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Report item = list.get(position);
        holder.title.setText(item.getTitle());
        // count is a String, so setText shows it as given; an int passed here would be read as a
        // string resource id instead.
        holder.count.setText(item.getCount());
        holder.date.setText(item.getDate());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView count;
        TextView date;
    }
}
