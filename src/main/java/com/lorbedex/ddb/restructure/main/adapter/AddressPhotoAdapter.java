/*
 * Binds delivery addresses into reusable list rows and launches the address editor for a row.
 * getView inflates a row only when no recycled view comes in, keeps its text views in a ViewHolder
 * stored as the view's tag, and then fills the row from the bean at that position. The edit click
 * copies the row's fields into the bean type that the editor reads.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.AddAddressActivity;
import com.lorbedex.ddb.restructure.main.entity.AddressBean;
import com.lorbedex.ddb.restructure.main.entity.MyAddressBean;

import java.util.List;

/**
 * Delivery addresses of the photography service: name, phone and address; "编辑" opens the address
 * for editing.
 */
public class AddressPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<MyAddressBean> list;

    public AddressPhotoAdapter(Context context, List<MyAddressBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public MyAddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the lookups run once per row
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_photo, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.address_photo_name);
            holder.phone = (TextView) convertView.findViewById(R.id.address_photo_phone);
            holder.address = (TextView) convertView.findViewById(R.id.address_photo_address);
            holder.edit = (TextView) convertView.findViewById(R.id.address_photo_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyAddressBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.phone.setText(item.getPhone());
        holder.address.setText(item.getAddress());
        // The listener is set again on every bind because a recycled row would otherwise open the
        // address it showed before.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 1000 makes the address screen reload the list when the edit is saved.
                Intent intent = new Intent(context, AddAddressActivity.class);
                intent.putExtra("is_edit", true);
                // The editor takes an AddressBean, so id, name and phone are copied over and the
                // address text goes into addr.
                AddressBean bean = new AddressBean();
                bean.setId(item.getId());
                bean.setName(item.getName());
                bean.setPhone(item.getPhone());
                bean.setAddr(item.getAddress());
                intent.putExtra("bean", bean);
                // Only an Activity can start for a result; from any other context the editor
                // opens, but the result that triggers the reload is not delivered.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 1000);
                } else {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        TextView edit;
    }
}
