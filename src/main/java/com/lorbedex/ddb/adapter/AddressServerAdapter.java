/*
 * Binds a caller-owned list of addresses to rows of name, phone, address and an optional postcode
 * line. The type fixed at construction decides whether the postcode line may appear. Rows are
 * reused through a ViewHolder tag, so every field, including the postcode's visibility, is set
 * again on each bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AddressBean;

import java.util.List;

/**
 * Saved delivery addresses from the server: name, phone and city plus street. type is the list
 * kind the caller shows (0 home addresses, other values hospital addresses).
 */
public class AddressServerAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> list;
    /**
     * Set once in the constructor, so a different kind of list needs a new adapter.
     */
    private int type;

    public AddressServerAdapter(Context context, List<AddressBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public AddressBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_server, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.address_server_name);
            holder.phone = (TextView) convertView.findViewById(R.id.address_server_phone);
            holder.addr = (TextView) convertView.findViewById(R.id.address_server_addr);
            holder.postCode = (TextView) convertView.findViewById(R.id.address_server_postcode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.phone.setText(item.getPhone());
        // The city name and the street are joined with no separator.
        holder.addr.setText(item.getCityname() + item.getAddr());
        // type 0 lists home addresses, which carry a postcode; hospital addresses (any other type) do not.
        if (type == 0 && item.getPostCode() != null && !item.getPostCode().equals("")) {
            // A postcode of "" is treated like a missing one, so the line shows only for a
            // non-empty value; for example, "100000" is displayed as "邮编：100000".
            holder.postCode.setVisibility(View.VISIBLE);
            holder.postCode.setText("邮编：" + item.getPostCode());
        } else {
            // Hiding the line in every other case matters because a recycled row may still have
            // the postcode line visible from a home address.
            holder.postCode.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView addr;
        TextView postCode;

    }
}
