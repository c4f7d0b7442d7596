/*
 * Shows purchase-limit options from JSON nodes in a grid, each cell with the node's "str" text and
 * its "price" after a yuan sign. One cell is highlighted: getView compares each position with the
 * index stored by selectedItem and swaps the background and text color of the years text.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

/**
 * Article  : 商品详情 购买限制 gridView 适配器
 */
public class PurchaseLimitAdapter extends BaseAdapter {
    private Context    context;
    private List<JsonHelper.JsonNode> list;
    /**
     * Index of the highlighted cell; it starts at 0, so the first option looks selected until
     * selectedItem is called.
     */
    private int selected;

    public PurchaseLimitAdapter(Context context, List<JsonHelper.JsonNode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JsonHelper.JsonNode getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; cells change once the grid redraws, for example after the caller
     * calls notifyDataSetChanged.
     */
    public void selectedItem(int selected){
        this.selected = selected;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.purchase_limit_item_layout, null);
            holder.purchaseLimitYearsTv = (TextView) view.findViewById(R.id.purchase_limit_years_tv);
            holder.purchaseLimitPriceTv = (TextView) view.findViewById(R.id.purchase_limit_price_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set background and color, so a recycled cell never keeps the look of the
        // option it showed before. With selected 2, cell 2 gets the filled background and white
        // text, and every other cell gets the outline background and black text.
        if (selected == position){
            holder.purchaseLimitYearsTv.setBackgroundResource(R.drawable.sp_org_str_cor_man_10);
            holder.purchaseLimitYearsTv.setTextColor(Color.WHITE);
        }else {
            holder.purchaseLimitYearsTv.setBackgroundResource(R.drawable.sp_org_str_cor_10);
            holder.purchaseLimitYearsTv.setTextColor(Color.BLACK);
        }


        holder.purchaseLimitYearsTv.setText(list.get(position).toString("str",""));
        holder.purchaseLimitPriceTv.setText("¥" + list.get(position).toString("price",""));
        return view;
    }

    private class ViewHolder{
        TextView purchaseLimitYearsTv,purchaseLimitPriceTv;
    }
}
