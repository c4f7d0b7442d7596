/*
 * Shows coupons as static rows from yi_new_item with price, rule, name and a status label, using
 * the ViewHolder kept in each row's tag. It starts no timers, and every row shows a fixed zero
 * remaining time.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CouponBean;

import java.util.List;

public class YiAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> list;

    public YiAdapter(Context context, List<CouponBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is inflated; recycled rows reuse the holder from
        // their tag.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.yi_new_item, null);
            holder.labelText = (SlantedTextView) convertView.findViewById(R.id.label_text);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.rule = (TextView) convertView.findViewById(R.id.rule);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.use = (TextView) convertView.findViewById(R.id.use);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String coupon_status = list.get(position).getCoupon_status();
        // A null status throws NullPointerException. "0" (expiring soon) and "2" (newly obtained)
        // also set the label color; "1" (used) and "3" (expired) set only the text, so their color
        // is whatever the view already had, and other values change nothing.
        switch (coupon_status) {
            case "0":
                holder.labelText.setText("快过期");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;
            case "1":
                holder.labelText.setText("已使用");
                break;
            case "2":
                holder.labelText.setText("新获得");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            case "3":
                holder.labelText.setText("已过期");
                break;
        }
        holder.price.setText(list.get(position).getCoupon_price());
        holder.rule.setText(list.get(position).getFull_reduction());
        holder.name.setText(list.get(position).getProduct_name() + "(" + list.get(position).getPurpose() + ")");
        // Every row gets the same fixed text for zero time left, written with full-width colons.
        holder.time.setText("剩余时间00：00：00");

        return convertView;
    }

    private class ViewHolder {
        SlantedTextView labelText;
        TextView price;
        TextView rule;
        TextView name;
        TextView time;
        TextView use;
    }
}
