/*
 * Lists coupons, one guo_new_item row per CouponBean. Each row has a slanted status label, the
 * price, the rule text, and a name built from the product name and purpose. Rows are recycled
 * through a ViewHolder kept in the view tag, and a null list gives an empty list.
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

public class GuoAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> list;

    public GuoAdapter(Context context, List<CouponBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.guo_new_item, null);

            holder.labelText = convertView.findViewById(R.id.label_text);
            holder.price = convertView.findViewById(R.id.price);
            holder.rule = convertView.findViewById(R.id.rule);
            holder.name = convertView.findViewById(R.id.name);
            holder.time = convertView.findViewById(R.id.time);
            holder.use = convertView.findViewById(R.id.use);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Statuses "2" and "0" set both the label text and its colour. "1" and "3" set only the
        // text and leave the background colour the view already has. Any other value changes
        // nothing on the label.
        switch (list.get(position).getCoupon_status()) {
            case "2": {
                holder.labelText.setText("新获得");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            }
            case "0": {
                holder.labelText.setText("快过期");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;
            }
            case "1": {
                holder.labelText.setText("已使用");
                break;
            }
            case "3": {
                holder.labelText.setText("已过期");
                break;
            }
        }
        holder.price.setText(list.get(position).getCoupon_price());
        holder.rule.setText(list.get(position).getFull_reduction());
        // E.g. product name "Tea" with purpose "gift" shows as "Tea(gift)".
        holder.name.setText(list.get(position).getProduct_name() + "(" + list.get(position).getPurpose() + ")");
        // The remaining-time text is a fixed string that does not depend on the coupon.
        holder.time.setText("剩余时间00：00：00");
        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        SlantedTextView labelText;
        TextView price;
        TextView rule;
        TextView name;
        TextView time;
        TextView use;
    }

}
