/*
 * Binds a list of VaccineJzdBean entries to rows inflated from item_jzz, putting each entry's
 * name, address and phone into three TextViews. The list is held by reference and never copied, so
 * the widget sees the caller's list as it stands whenever it asks for a row.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJzdBean;

import java.util.List;

/**
 * Vaccination sites: name, address and phone; a tap picks the site.
 */
public class JzzAdapter extends BaseAdapter {
    private Context context;
    private List<VaccineJzdBean> list;

    public JzzAdapter(Context context, List<VaccineJzdBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public VaccineJzdBean getItem(int position) {
        // Expects a non-null list and a position from 0 to getCount() - 1, because nothing here
        // checks either.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id follows the position and not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the three findViewById
        // lookups run only once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jzz, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.jzz_name);
            holder.address = (TextView) convertView.findViewById(R.id.jzz_address);
            holder.phone = (TextView) convertView.findViewById(R.id.jzz_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call because a recycled row still shows the text of
        // the entry it held before.
        final VaccineJzdBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        holder.phone.setText(item.getPhone());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
        TextView phone;
    }
}
