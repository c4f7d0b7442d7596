/*
 * Adapts a caller-owned list of abnormal items to a list view, one name per row. getView inflates
 * a row only when no recycled view is given, and it caches the row's TextView in a ViewHolder
 * stored as the view's tag. Rows that are scrolled back into view therefore skip the lookup.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AbnormalBean;

import java.util.List;

/**
 * Rows of the abnormal items the user picked for a prenatal check; each row shows the item name.
 * The list is held by reference, so callers refill it and call notifyDataSetChanged.
 */
public class AbnormalInspectAdapter extends BaseAdapter {
    private Context context;
    private List<AbnormalBean> list;

    public AbnormalInspectAdapter(Context context, List<AbnormalBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public AbnormalBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_abnormal_inspect, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.abnormal_inspect_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AbnormalBean item = list.get(position);
        holder.name.setText(item.getExcpname());

        return convertView;
    }

    static class ViewHolder {
        TextView name;

    }
}
