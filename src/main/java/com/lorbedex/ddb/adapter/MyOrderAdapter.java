/*
 * Lists order items in a ListView, reading product details from each order's dmMsg JSON node and
 * recycling rows through a ViewHolder tag. Every row is cleared first and then filled inside one
 * try block. The evaluate button starts GoodsEvaluateActivity for a result, passing the order id,
 * product id and row index. It is visible only when the product state is set, the order status is
 * "19" and no review exists.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.GoodsEvaluateActivity;
import com.lorbedex.ddb.bean.OrderBean;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderBean> orderList;
    private int type;

    public MyOrderAdapter(Context context, List<OrderBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters there is no null check, so orderList must be non-null.
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, and the id is just the position.
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.my_order_item, null);
            viewHolder.iconGoodsIv = view.findViewById(R.id.icon_goods_iv);
            viewHolder.introduceGoodsTv = view.findViewById(R.id.introduce_goods_tv);
            viewHolder.numberGoodsTv = view.findViewById(R.id.number_goods_tv);
            viewHolder.preGoodsTv = view.findViewById(R.id.pre_goods_tv);
            viewHolder.priceGoodsTv = view.findViewById(R.id.price_goods_tv);
            viewHolder.shareGoodsTr = view.findViewById(R.id.share_goods_tv);
            viewHolder.evaluateGoodsTv = view.findViewById(R.id.evaluate_goods_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // If any step throws, the rest of this row is skipped and those fields stay cleared.
        viewHolder.introduceGoodsTv.setText("");
        viewHolder.numberGoodsTv.setText("");
        viewHolder.preGoodsTv.setText("");
        viewHolder.priceGoodsTv.setText("");
        viewHolder.shareGoodsTr.setText("");
        viewHolder.evaluateGoodsTv.setOnClickListener(null);
        viewHolder.evaluateGoodsTv.setVisibility(View.GONE);
        try {
            // Loads the first entry of the images array as the product picture.
            Glide.with(context).load(orderList.get(i).getDmMsg().byPath("images", false).get(0).toString()).into(viewHolder.iconGoodsIv);
            viewHolder.introduceGoodsTv.setText(orderList.get(i).getDmMsg().toString("name", ""));
            viewHolder.numberGoodsTv.setText(orderList.get(i).getDmMsg().byPath("title", false).toString("main", ""));
            // The size spec is shown after a fixed prefix; a missing key shows an empty value.
            viewHolder.preGoodsTv.setText("规格：" + orderList.get(i).getDmMsg().toString("size", ""));
            // Price comes from the order bean rather than dmMsg and is shown with a yuan sign.
            viewHolder.priceGoodsTv.setText("¥" + orderList.get(i).getPayee());
            viewHolder.shareGoodsTr.setText("X" + orderList.get(i).getDmMsg().toString("num", ""));
            viewHolder.evaluateGoodsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("orderid", orderList.get(i).getOrderid());
                        intent.putExtra("productid", orderList.get(i).getDmMsg().toString("id", ""));
                        // The index goes with the request, so the caller can tell which row the
                        // result belongs to.
                        intent.putExtra("index", i);
                        intent.setClass(context, GoodsEvaluateActivity.class);
                        ((Activity) context).startActivityForResult(intent, 11);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The check is against the literal text "null", not a missing value; in that case the
            // button stays hidden.
            if (orderList.get(i).getDmMsg().toString("state", "").equals("null")) {
                viewHolder.evaluateGoodsTv.setVisibility(View.GONE);
            } else {
                if (orderList.get(i).getStatus().equals("19")) {//待评价
                    // The default here is "null", so a missing review key counts as not yet
                    // reviewed and shows the button.
                    if (orderList.get(i).getDmMsg().toString("review", "null").equals("null")) {
                        viewHolder.evaluateGoodsTv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.evaluateGoodsTv.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.evaluateGoodsTv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private static class ViewHolder {
        ImageView iconGoodsIv;
        TextView introduceGoodsTv, numberGoodsTv, preGoodsTv, priceGoodsTv, shareGoodsTr, evaluateGoodsTv;
    }
}
