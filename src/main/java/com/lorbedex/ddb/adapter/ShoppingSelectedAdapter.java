/*
 * Binds ShoppingSelectedBean objects, one row each, into item_shopping_selected views that show
 * the bean's image, name and price. The list calls getCount and then getView for each visible
 * position, handing back off-screen rows to be reused. A ViewHolder stored in each row's tag keeps
 * the three child views, so rebinding skips findViewById. getItem returns the bean itself rather
 * than a copy, so the screen can read fields such as the product id from it.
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
import com.lorbedex.ddb.bean.ShoppingSelectedBean;

import java.util.List;

/**
 * Goods of the selected shop: picture, name and price; the screen opens a product by its id.
 */
public class ShoppingSelectedAdapter extends BaseAdapter {
    private Context context;
    private List<ShoppingSelectedBean> list;

    public ShoppingSelectedAdapter(Context context, List<ShoppingSelectedBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list rather than throwing, since the list then never asks
        // for a row.
        return list != null ? list.size() : 0;
    }

    @Override
    public ShoppingSelectedBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position alone. It is not a product id and does not stay attached to a
        // bean if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // No recycled row is available, so one is built from item_shopping_selected and its
        // children are cached in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_selected, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.shopping_selected_img);
            holder.name = (TextView) convertView.findViewById(R.id.shopping_selected_name);
            holder.price = (TextView) convertView.findViewById(R.id.shopping_selected_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingSelectedBean item = list.get(position);
        // Image, name and price are all set on every bind, so a reused row cannot keep an older
        // product's values. The Glide request is bound to this ImageView, so it replaces any
        // earlier load into it.
        Glide.with(context).load(item.getImage()).into(holder.img);
        holder.name.setText(item.getName());
        // The yen sign is put before the bean's price as text, so a price of 99 shows as "¥99".
        holder.price.setText("¥" + item.getPrice());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
