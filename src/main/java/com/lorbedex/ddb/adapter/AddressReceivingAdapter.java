/*
 * Binds receiving addresses from a caller-owned list to rows with name, phone and address fields.
 * Row views are inflated once, and their three TextViews are cached in a ViewHolder tag; after
 * that, getView only rebinds the text. getItem hands back the bean, so a caller can use the tapped
 * address.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ReceivingBean;

import java.util.List;

/**
 * Receiving addresses of the selected shop: name, phone and full address per row.
 */
public class AddressReceivingAdapter extends BaseAdapter {
    private Context context;
    private List<ReceivingBean> list;

    public AddressReceivingAdapter(Context context, List<ReceivingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows an empty list instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public ReceivingBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_receiving, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.receiving_name);
            holder.phone = (TextView) convertView.findViewById(R.id.receiving_phone);
            holder.address = (TextView) convertView.findViewById(R.id.receiving_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReceivingBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.phone.setText(item.getPhone());
        // The city area and the street are joined without a separator, and each null part becomes
        // "". For example, a null city area with the address "12 Road" shows just "12 Road" rather
        // than "null12 Road".
        holder.address.setText((item.getCityarea() == null ? "" : item.getCityarea()) + (item.getAddress() == null ? "" : item.getAddress()));

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;

    }
}
