/*
 * Lists wallet recharge records, one row per RechargeListBean with its time and amount. Rows are
 * recycled through a ViewHolder, and the amount gets a "+" in front to mark money added. The
 * record list is kept by reference.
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
 * Recharge records of the wallet: time and amount of each top-up.
 */
public class CZAdapter extends BaseAdapter {
    private Context context;
    /**
     * The nested bean type of RechargeBean; callers pass its inner record list, not the whole
     * bean.
     */
    private List<RechargeBean.RechargeListBean> list;

    public CZAdapter(Context context, List<RechargeBean.RechargeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return list != null ? list.size() : 0;
    }

    @Override
    public RechargeBean.RechargeListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cz, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.cz_time);
            holder.money = (TextView) convertView.findViewById(R.id.cz_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RechargeBean.RechargeListBean item = list.get(position);
        holder.time.setText(item.getCreatetime());
        // The plus sign is joined to the raw value, so an amount of 50 shows as "+50". A value
        // that already starts with a sign would show both.
        holder.money.setText("+" + item.getMoney());

        return convertView;
    }

    static class ViewHolder {
        TextView time;
        TextView money;
    }
}
