/*
 * Binds the wallet's cash-out records, RechargeBean.CashListBean objects, into item_tx rows that
 * show the creation time, the state and the amount with a minus sign. The list reuses off-screen
 * rows, and a ViewHolder in each row's tag holds the three text views. getItem returns the record
 * itself.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.RechargeBean;

import java.util.List;

/**
 * Withdrawal records of the wallet: time, state and amount of each cash-out.
 */
public class TXAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeBean.CashListBean> list;

    public TXAdapter(Context context, List<RechargeBean.CashListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no records.
        return list != null ? list.size() : 0;
    }

    @Override
    public RechargeBean.CashListBean getItem(int position) {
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
            // Made only when no row is recycled; the time, state and money views are looked up
            // once here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tx, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tx_time);
            holder.state = (TextView) convertView.findViewById(R.id.tx_state);
            holder.money = (TextView) convertView.findViewById(R.id.tx_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RechargeBean.CashListBean item = list.get(position);
        // Time and state are shown as the bean holds them, with no parsing or mapping.
        holder.time.setText(item.getCreatetime());
        holder.state.setText(item.getState());
        // The amount gets a leading minus to mark money going out, so a record of 50 shows "-50".
        holder.money.setText("-" + item.getMoney());

        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView state;
        TextView money;
    }
}
