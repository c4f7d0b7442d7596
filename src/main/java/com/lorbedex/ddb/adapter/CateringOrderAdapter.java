/*
 * Binds catering orders from a JSON array node into list rows showing order number, image, name,
 * weight, price and an action button. The `status` given by the caller picks the button label and
 * the "goon" extra. Tapping the button opens `PayCateringActivity` with the whole order as JSON
 * plus discount, goon and support extras. Rows are recycled through a tag-stored holder.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.PayCateringActivity;
import com.lorbedex.ddb.util.JsonHelper;

public class CateringOrderAdapter extends BaseAdapter {
    private JsonHelper.JsonNode orderList;
    private Context context;
    /**
     * `status` 1 selects the continue-paying label and goon "1"; any other value selects the
     * reorder label and goon "0".
     */
    private int status, type;

    public CateringOrderAdapter(Context context, JsonHelper.JsonNode orderList, int status) {
        this.context = context;
        this.orderList = orderList;
        this.status = status;
    }

    @Override
    public int getCount() {
        // The count comes from the same JSON node that `getView` indexes, so positions line up.
        return orderList.getCount();
    }

    @Override
    public Object getItem(int i) {
        // On a failed lookup the stack trace is printed and an `Integer` 0 is returned in place of
        // a node.
        try {
            return orderList.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is created only when a new row is inflated and is stored in the tag, so
        // recycled rows skip the `findViewById` calls.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.catering_order_item, null);
            holder.cateringOrderItemOrderNum = (TextView) view.findViewById(R.id.catering_order_item_orderNum);
            holder.cateringOrderItemIcon = (ImageView) view.findViewById(R.id.catering_order_item_icon);
            holder.cateringOrderItemName = (TextView) view.findViewById(R.id.catering_order_item_name);
            holder.cateringOrderItemWeight = (TextView) view.findViewById(R.id.catering_order_item_weight);
            holder.cateringOrderItemPrice = (TextView) view.findViewById(R.id.catering_order_item_price);
            holder.cateringOrderItemAging = (TextView) view.findViewById(R.id.catering_order_item_aging);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All binding shares one try block, so the first exception skips the remaining fields of
        // this row.
        try {
            holder.cateringOrderItemOrderNum.setText("订单号：" + orderList.get(index).toString("orderid", ""));
            holder.cateringOrderItemName.setText(orderList.get(index).toString("name", ""));
            holder.cateringOrderItemWeight.setText(orderList.get(index).toString("weight", ""));
            Glide.with(context).load(orderList.get(index).toString("image", "")).into(holder.cateringOrderItemIcon);
            if (status == 1) {
                holder.cateringOrderItemAging.setText("继续支付");
            } else {
                holder.cateringOrderItemAging.setText("再来一单");
            }
            // For new orders the shown price is price minus discount, truncated to an int. For
            // example, "25.8" minus "3" gives 22.8, shown as ￥22. An empty or non-numeric value
            // throws `NumberFormatException`, which is caught below.
            if (orderList.get(index).toString("isnew", "").equals("1")) {
                holder.cateringOrderItemPrice.setText("￥" + (int) (Double.parseDouble(orderList.get(index).toString("price", "")) - Double.parseDouble(orderList.get(index).toString("discount", ""))));
            } else {
                holder.cateringOrderItemPrice.setText("￥" + orderList.get(index).toString("price", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set on every bind, so a recycled row's button always carries the current
        // `index`.
        holder.cateringOrderItemAging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayCateringActivity.class);
                try {
                    // The order is passed as its JSON string. Discount is sent only for new orders
                    // and is "0" otherwise, and goon mirrors `status`.
                    intent.putExtra("json", orderList.get(index).toString());
                    if (orderList.get(index).toString("isnew", "").equals("1")) {
                        intent.putExtra("discount", orderList.get(index).toString("discount", ""));
                    } else {
                        intent.putExtra("discount", "0");
                    }
                    if (status == 1) {
                        intent.putExtra("goon", "1");
                    } else {
                        intent.putExtra("goon", "0");
                    }
                    intent.putExtra("support", "true");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the activity still starts if filling the extras
                // fails partway.
                context.startActivity(intent);
            }
        });
        return view;
    }

    private static class ViewHolder {
        TextView cateringOrderItemOrderNum;
        ImageView cateringOrderItemIcon;
        TextView cateringOrderItemName;
        TextView cateringOrderItemWeight;
        TextView cateringOrderItemPrice;
        TextView cateringOrderItemAging;
    }
}
