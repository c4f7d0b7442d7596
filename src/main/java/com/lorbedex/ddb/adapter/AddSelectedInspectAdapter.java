/*
 * Shows a caller-supplied list of check items, each row with the item name and its description.
 * Rows are inflated only when the list view offers no recycled view. Both TextViews are cached in
 * a ViewHolder tag, so later binds skip findViewById. The list is kept by reference, so changes
 * the caller makes appear after notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InspectProjectBean;

import java.util.List;

/**
 * Check items a hospital offers; getItem gives the bean the caller returns as the chosen item.
 */
public class AddSelectedInspectAdapter extends BaseAdapter {
    private Context context;
    private List<InspectProjectBean> list;

    public AddSelectedInspectAdapter(Context context, List<InspectProjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public InspectProjectBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are only stable while the list order is.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_selected_inspect, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.add_selected_inspect_name);
            holder.desc = (TextView) convertView.findViewById(R.id.add_selected_inspect_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InspectProjectBean item = list.get(position);
        holder.name.setText(item.getCheckitem());
        // Both fields are set on every bind, since a recycled row still holds the previous item's
        // text.
        holder.desc.setText(item.getDesc());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView desc;

    }
}
