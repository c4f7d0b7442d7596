/*
 * Shows the wallet bill in a list, one row per entry with its title, creation time and amount.
 * Rows are recycled through a ViewHolder kept in the tag, and each bind copies the three fields of
 * the entry at that position. The entry list is kept by reference, so changes need
 * notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BillBean;

import java.util.List;

/**
 * Wallet bill (mywallet/mybill.php): title, time and amount of each entry.
 */
public class BillAdapter extends BaseAdapter {
    private Context context;
    private List<BillBean> list;

    public BillAdapter(Context context, List<BillBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public BillBean getItem(int position) {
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
            // The three TextViews are looked up once per inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.bill_title);
            holder.time = (TextView) convertView.findViewById(R.id.bill_time);
            holder.money = (TextView) convertView.findViewById(R.id.bill_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BillBean item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreatetime());
        // The amount is shown exactly as supplied, with no sign added, unlike CZAdapter, which
        // puts "+" in front of recharge amounts.
        holder.money.setText(item.getMoney());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView money;
    }
}
