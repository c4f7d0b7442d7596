/*
 * Binds JsonHelper.JsonNode entries to two-line rows, reading the fields "name" and "explain" from
 * each node. Recycled rows reuse the TextViews cached in their ViewHolder tag, so only fresh rows
 * are inflated and searched. The node list is kept by reference and read on every getCount and
 * getView call.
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

import java.util.List;

/**
 * Idioms behind one name: the idiom and its explanation per row.
 */
public class IdiomNameExplainAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;

    public IdiomNameExplainAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_idiom_name_explain, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.idiom_name_explain_name);
            holder.explain = (TextView) convertView.findViewById(R.id.idiom_name_explain_text);
            // The tag carries the holder to later getView calls that are handed this same row
            // view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JsonHelper.JsonNode item = list.get(position);
        // Both TextViews are set on every bind, because a recycled row still shows the text of the
        // entry it displayed before.
        holder.name.setText(item.toString("name", ""));
        holder.explain.setText(item.toString("explain", ""));

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView explain;
    }
}
