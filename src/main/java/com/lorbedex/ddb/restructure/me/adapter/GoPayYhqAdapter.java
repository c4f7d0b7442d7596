/*
 * Turns a list of GoOrderBean coupon entries into list rows. Each row shows the amount after a ¥
 * sign and one of two check images picked from isSelect. getCount, getItem and getView all read
 * the list reference given to the constructor, so a caller that edits that list must call
 * notifyDataSetChanged before the view reads it again. A row is inflated only when none is handed
 * back for reuse, and its child views travel with it in the tag.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.commodity.entity.GoOrderBean;

import java.util.List;

/**
 * Coupons offered when paying a rental order: amount, and a tick on the one chosen (isSelect 1).
 */
public class GoPayYhqAdapter extends BaseAdapter {
    private Context context;
    private List<GoOrderBean.UsersCouponDTO> list;

    public GoPayYhqAdapter(Context context, List<GoOrderBean.UsersCouponDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no position at all.
        return list != null ? list.size() : 0;
    }

    @Override
    public GoOrderBean.UsersCouponDTO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the row and not with the coupon.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With no row to reuse, inflate one against parent without attaching it, look up its views
        // once and keep them in the tag; a reused row takes them back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_go_pay_yhq, parent, false);
            holder = new ViewHolder();
            holder.money = (TextView) convertView.findViewById(R.id.me_go_pay_yhq_money);
            holder.label = (TextView) convertView.findViewById(R.id.me_go_pay_yhq_label);
            holder.check = (ImageView) convertView.findViewById(R.id.me_go_pay_yhq_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoOrderBean.UsersCouponDTO item = list.get(position);
        holder.money.setText("¥" + item.getMoney());
        // isSelect 1 shows xei; 0 or any other value shows wix.
        holder.check.setImageResource(item.getIsSelect() == 1 ? R.drawable.xei : R.drawable.wix);
        return convertView;
    }

    static class ViewHolder {
        TextView money;
        TextView label;
        ImageView check;
    }
}
