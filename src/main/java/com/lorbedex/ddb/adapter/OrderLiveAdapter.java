/*
 * Binds ordered live-course beans to rows of item_order_live showing picture, title and price. The
 * picture comes through Glide from getImg, the title is set directly, and the price gets a yuan
 * sign in front. Views are found once per new row and kept in a ViewHolder tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.OrderLiveBean;

import java.util.List;

/**
 * Live courses the user ordered: picture, title and price.
 */
public class OrderLiveAdapter extends BaseAdapter {
    private Context context;
    private List<OrderLiveBean> list;

    public OrderLiveAdapter(Context context, List<OrderLiveBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public OrderLiveBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_live, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.order_live_img);
            holder.title = (TextView) convertView.findViewById(R.id.order_live_title);
            holder.price = (TextView) convertView.findViewById(R.id.order_live_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderLiveBean item = list.get(position);
        // Glide replaces any load still pending on a recycled ImageView, so each row ends up with
        // its own course picture.
        Glide.with(context).load(item.getImg()).into(holder.img);
        holder.title.setText(item.getTitle());
        // The value is concatenated without rounding or formatting, so a price of 9.9 shows as
        // ¥9.9.
        holder.price.setText("¥" + item.getPrice());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        TextView price;
    }
}
