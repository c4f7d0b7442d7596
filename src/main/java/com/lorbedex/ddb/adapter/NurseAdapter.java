/*
 * Lists nurse order records. Each row shows a goods image, name, hospital number, a status line,
 * price, bonus, percentage and payment time. The status line prefers the cash field and falls back
 * to the order result when cash is empty. The list passed to the constructor is displayed
 * directly, and a null list shows no rows.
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
import com.lorbedex.ddb.bean.NurseBean;

import java.util.List;

public class NurseAdapter extends BaseAdapter {

    private List<NurseBean.OrderListBean> list;
    private Context context;

    public NurseAdapter(Context context, List<NurseBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.nurse_item, null);
            holder.goodsIcon = convertView.findViewById(R.id.goods_icon);
            holder.goodsTitle = convertView.findViewById(R.id.goods_title);
            holder.num = convertView.findViewById(R.id.num);
            holder.isOk = convertView.findViewById(R.id.is_ok);
            holder.pay = convertView.findViewById(R.id.pay);
            holder.income = convertView.findViewById(R.id.income);
            holder.percentage = convertView.findViewById(R.id.percentage);
            holder.time = convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, so a recycled row carries nothing over from the
        // order it showed before.
        Glide.with(context).load(list.get(position).getImage()).into(holder.goodsIcon);
        holder.goodsTitle.setText(list.get(position).getName());
        holder.num.setText("所属住院号：" + list.get(position).getHosno());
        // equals is called on the cash value itself, so a null cash field throws here. An empty
        // string selects the order result instead, e.g. iscash "" with orderRes "paid" shows
        // "paid".
        if (list.get(position).getIscash().equals("")) {
            holder.isOk.setText(list.get(position).getOrderRes());
        } else {
            holder.isOk.setText(list.get(position).getIscash());
        }
        holder.pay.setText(list.get(position).getPrice());
        holder.income.setText(list.get(position).getBonus());
        holder.percentage.setText(list.get(position).getPercent());
        // Two spaces and 创建 follow the pay time, so a time of "10:30" shows as "10:30  创建".
        holder.time.setText(list.get(position).getPaytime() + "  创建");
        return convertView;
    }

    /**
     * Views found once per inflated row and stored as the row's tag for reuse.
     */
    class ViewHolder {
        ImageView goodsIcon;
        TextView goodsTitle, isOk, pay, income, percentage, time, num;
    }
}
