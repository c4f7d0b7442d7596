/*
 * Backs a list view with JSON nodes, one row per node, showing the node's "name" and its "count"
 * placed inside fixed surrounding text. Rows are recycled through a holder kept in the view's tag,
 * so the two text views are looked up once per inflated row rather than on every bind.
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

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;


    public HistoryAdapter(Context context, List<JsonHelper.JsonNode> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list view draws nothing
        // instead of failing.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        // Returns null for a null or empty list; otherwise the position must lie in 0..size-1, or
        // the list's get throws.
        if (list != null && list.size() > 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.history_item_layout, null);
            holder.historyNameTv = (TextView) convertView.findViewById(R.id.history_name_tv);
            holder.historyNameNumTv = (TextView) convertView.findViewById(R.id.history_name_num_tv);

            // Storing the holder in the tag lets the else branch recover the same lookups when
            // this view comes back as convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both fields are read from the node at this position on every bind, overwriting whatever
        // the recycled row showed before.
        holder.historyNameTv.setText(list.get(position).toString("name",""));
        holder.historyNameNumTv.setText("（共有"+list.get(position).toString("count","")+"人）");

        return convertView;

    }

    private static class ViewHolder {
        TextView historyNameTv,historyNameNumTv;
    }

}
