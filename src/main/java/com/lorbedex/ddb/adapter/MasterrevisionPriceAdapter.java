/*
 * Lists price packages as rows of name and price inflated from item_masterrevision_price, with a
 * ViewHolder cached in each row's tag. Each bind writes the text and also sets the row background
 * from the bean's selet value. Changing selet on the list's beans and then calling
 * notifyDataSetChanged therefore moves the highlight to another row.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterRevisionPriceBean;

import java.util.List;

/**
 * Master packages in the conversation pay dialog: name and price; the one with selet 1 is
 * highlighted.
 */
public class MasterrevisionPriceAdapter extends BaseAdapter {
    private Context context;
    private List<MasterRevisionPriceBean> list;

    public MasterrevisionPriceAdapter(Context context, List<MasterRevisionPriceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterRevisionPriceBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_masterrevision_price, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.masterrevision_price_name);
            holder.price = (TextView) convertView.findViewById(R.id.masterrevision_price_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field, including the background, is rewritten on each call, because a recycled row
        // still carries the text and colour of the item it showed before. Any selet other than 1
        // gives white.
        final MasterRevisionPriceBean item = list.get(position);
        holder.name.setText(item.getName());
        // Puts the yuan sign in front of whatever getPrice returns, so a price of 99 shows as ¥99.
        holder.price.setText("¥" + item.getPrice());
        // selet 1 marks the package the user chose.
        convertView.setBackgroundColor(item.getSelet() == 1 ? Color.parseColor("#FFE4EC") : Color.WHITE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price;
    }
}
