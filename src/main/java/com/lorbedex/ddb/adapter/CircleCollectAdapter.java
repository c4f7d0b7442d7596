/*
 * Lists a collection of JsonNode entries, showing each entry's title, name and createtime fields
 * as three lines of text. Rows reuse a ViewHolder kept as the view tag, and each field is read
 * with an empty-string default.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class CircleCollectAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> collections;

    public CircleCollectAdapter(Context context, List<JsonHelper.JsonNode> collections) {
        this.context = context;
        // Keeps the caller's list reference rather than a copy, so the caller must call
        // notifyDataSetChanged after changing the list.
        this.collections = collections;
    }

    @Override
    public int getCount() {
        return collections.size();
    }

    @Override
    public Object getItem(int position) {
        return collections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With a null root, the layout_ attributes on the root of circle_collect_item are not
        // applied when it is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.circle_collect_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.circle_collect_item_title);
            viewHolder.circle = (TextView) convertView.findViewById(R.id.circle_collect_item_circle);
            viewHolder.date = (TextView) convertView.findViewById(R.id.circle_collect_item_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry is fetched once and reused for all three fields. Each read passes "" as its
        // default, so an entry without, e.g., createtime gets an empty string for the date.
        JsonHelper.JsonNode collect = collections.get(position);
        viewHolder.title.setText(collect.toString("title", ""));
        viewHolder.circle.setText(collect.toString("name", ""));
        viewHolder.date.setText(collect.toString("createtime", ""));
        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private TextView circle;
        private TextView date;
    }
}
