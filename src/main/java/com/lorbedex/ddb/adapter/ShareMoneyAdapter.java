/*
 * Lists ShareMoneyBean records, each shown as an item_share_money row with the bean's title,
 * createtime and money in three text views. The values are written as the beans return them, with
 * no formatting here. Rows are reused through a ViewHolder tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ShareMoneyBean;

import java.util.List;

/**
 * Share rewards of the user (personalinformation/sharelist.php): what was shared, when, and the
 * reward.
 */
public class ShareMoneyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Records held by reference; a null list shows no rows.
     */
    private List<ShareMoneyBean> list;

    public ShareMoneyAdapter(Context context, List<ShareMoneyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public ShareMoneyBean getItem(int position) {
        // Returns the bean; an out-of-range position throws.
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
            // Inflated only when no row can be reused, so the three lookups run once and are then
            // cached.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_money, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.share_money_title);
            holder.time = (TextView) convertView.findViewById(R.id.share_money_time);
            holder.money = (TextView) convertView.findViewById(R.id.share_money_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShareMoneyBean item = list.get(position);
        holder.title.setText(item.getTitle());
        // createtime and money go in unchanged, so their text is exactly what the beans hold.
        holder.time.setText(item.getCreatetime());
        holder.money.setText(item.getMoney());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView money;
    }
}
