/*
 * Binds MyOrderAllBean entries to item_order_photo rows for a list widget. getView inflates a row
 * only when none is offered for reuse, keeps its four TextViews in a ViewHolder tag, then writes
 * the order id, package name, price and add time of the entry at that position. Order id and price
 * get fixed text prefixes; name and time are shown exactly as returned.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.MyOrderAllBean;

import java.util.List;

/**
 * Photography orders of the user (order/order_list): order number, package, price and date.
 */
public class OrderPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderAllBean> list;

    public OrderPhotoAdapter(Context context, List<MyOrderAllBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, and the widget then never calls getView.
        return list != null ? list.size() : 0;
    }

    @Override
    public MyOrderAllBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_photo, parent, false);
            holder = new ViewHolder();
            holder.orderNo = (TextView) convertView.findViewById(R.id.order_photo_no);
            holder.name = (TextView) convertView.findViewById(R.id.order_photo_name);
            holder.price = (TextView) convertView.findViewById(R.id.order_photo_price);
            holder.time = (TextView) convertView.findViewById(R.id.order_photo_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderAllBean item = list.get(position);
        // String concatenation turns a null order id into the text null after the label, rather
        // than throwing.
        holder.orderNo.setText("订单号：" + item.getOrder_id());
        holder.name.setText(item.getTao_name());
        // The currency sign is put in front of the price with no formatting, so a price of 99.5
        // shows as ¥99.5.
        holder.price.setText("¥" + item.getTao_price());
        holder.time.setText(item.getAdd_time());

        return convertView;
    }

    /**
     * Holds the four TextViews found once per inflated row, so rebinding a reused row needs no id
     * lookups.
     */
    static class ViewHolder {
        TextView orderNo;
        TextView name;
        TextView price;
        TextView time;
    }
}
