/*
 * Feeds a list of strings to an AdapterView as BaseAdapter rows, each an item_gms_wsm layout with
 * one TextView. getView inflates a row only when no recycled view is offered and stores that row's
 * TextView in a ViewHolder tag, so later binds skip findViewById.
 */
package com.lorbedex.ddb.restructure.gms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Reasons for a GMs assessment on its intro screen, one a row.
 */
public class GmsWsmLiAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public GmsWsmLiAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks getView for no position while it is
        // null.
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with their rows whenever items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gms_wsm, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.gms_wsm_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = list.get(position);
        holder.text.setText(item);

        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
