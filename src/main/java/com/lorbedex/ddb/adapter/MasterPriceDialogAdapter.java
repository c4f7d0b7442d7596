/*
 * Shows MasterBean.ProductBean packages in a list widget, each row with the package name and its
 * price. Rows are recycled through the ViewHolder tag, so only rows created for a null convertView
 * are inflated. The list is kept by reference and read on each call.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterBean;

import java.util.List;

/**
 * Service packages of a naming master in the price dialog: name and price.
 */
public class MasterPriceDialogAdapter extends BaseAdapter {
    private Context context;
    private List<MasterBean.ProductBean> list;

    public MasterPriceDialogAdapter(Context context, List<MasterBean.ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterBean.ProductBean getItem(int position) {
        // Positions at or past getCount() throw from List.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master_price_dialog, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.master_price_dialog_name);
            holder.price = (TextView) convertView.findViewById(R.id.master_price_dialog_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MasterBean.ProductBean item = list.get(position);
        holder.name.setText(item.getName());
        // The price string is shown unchanged after a yuan sign; for example, price "99" displays
        // as "¥99".
        holder.price.setText("¥" + item.getPrice());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price;
    }
}
