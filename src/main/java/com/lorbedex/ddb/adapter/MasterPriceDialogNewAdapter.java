/*
 * Binds MasterPayNewBean.DetListBean packages to rows of name, price and a check image. The chosen
 * package is the one whose select flag is set. setNum sets that flag at one index, clears all
 * others and calls notifyDataSetChanged, and getView then draws the check from the flag. The beans
 * in the caller's list are changed directly, so the choice is visible in that list too.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterPayNewBean;

import java.util.List;

/**
 * Service packages of naming master dsid in the pay dialog: name and price; the chosen one is
 * ticked.
 */
public class MasterPriceDialogNewAdapter extends BaseAdapter {
    private Context context;
    private List<MasterPayNewBean.DetListBean> list;
    private String dsid;

    public MasterPriceDialogNewAdapter(Context context, List<MasterPayNewBean.DetListBean> list, String dsid) {
        this.context = context;
        this.list = list;
        this.dsid = dsid;
    }

    /** Marks the package at num as the chosen one and every other as not chosen. */
    public void setNum(int num) {
        // Every entry is written, so at most one stays chosen. For example, num 1 on three
        // packages leaves only index 1 set, and num -1 clears them all.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == num);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterPayNewBean.DetListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master_price_dialog_new, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.master_price_new_name);
            holder.price = (TextView) convertView.findViewById(R.id.master_price_new_price);
            holder.check = (ImageView) convertView.findViewById(R.id.master_price_new_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MasterPayNewBean.DetListBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.price.setText("¥" + item.getPrice());
        // Set on every bind so that a recycled row shows only this package's state.
        holder.check.setImageResource(item.isSelect() ? R.drawable.xei : R.drawable.wix);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price;
        ImageView check;
    }
}
