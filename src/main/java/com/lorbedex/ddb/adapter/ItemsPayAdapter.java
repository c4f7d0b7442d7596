/*
 * Lists the products of an order for payment: image, name, attribute text, price and quantity. A
 * deposit row is shown only for products flagged as needing a deposit. Items and ids come straight
 * from the list by position. Views are recycled through a ViewHolder stored as the view's tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SelectedPayBean;

import java.util.List;

public class ItemsPayAdapter extends BaseAdapter {

    private Context context;
    private List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> list;

    public ItemsPayAdapter(Context context, List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> list){
        super();
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no guard.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView= View.inflate(context, R.layout.item_pay_layout,null);
            viewHolder.goodsDetailsIcon = (ImageView) convertView.findViewById(R.id.goods_details_icon);
            viewHolder.goodsDetails = (TextView) convertView.findViewById(R.id.goods_details);
            viewHolder.goodsDetailsName = (TextView) convertView.findViewById(R.id.goods_details_name);
            viewHolder.goodsDetailsPrice = (TextView) convertView.findViewById(R.id.goods_details_price);
            viewHolder.goodsDetailsNum = (TextView) convertView.findViewById(R.id.goods_details_num);
            viewHolder.depositAll = (RelativeLayout) convertView.findViewById(R.id.deposit_all);
            viewHolder.depositNum = (TextView) convertView.findViewById(R.id.deposit_num);
            viewHolder.deposit = (TextView) convertView.findViewById(R.id.deposit);
            convertView.setTag(viewHolder);
        }else {
            // The holder comes from the tag that was set when the view was first inflated.
            viewHolder= (ViewHolder) convertView.getTag();
        }
        if (list.get(position).isIshasdeposit()) { //产品是否需要支付定金
            // Visibility is set in both branches because a recycled view keeps whatever state its
            // previous product left.
            viewHolder.depositAll.setVisibility(View.VISIBLE);
            viewHolder.depositNum.setText("  "+list.get(position).getDeposit());//定金
        }else {
            viewHolder.depositAll.setVisibility(View.GONE);
            // The deposit text is refreshed even while the row is hidden, so the view always holds
            // the current product's value.
            viewHolder.depositNum.setText("  "+list.get(position).getDeposit());
        }
        Glide.with(context).load(list.get(position).getImg()).into(viewHolder.goodsDetailsIcon);
        viewHolder.goodsDetails.setText(" "+list.get(position).getName());
        viewHolder.goodsDetailsName.setText(list.get(position).getAttributes());
        // The price gets a space and yen sign, and the quantity gets a "×" prefix. For example, a
        // quantity of 3 shows as "×3".
        viewHolder.goodsDetailsPrice.setText(" ¥"+list.get(position).getPrice());
        viewHolder.goodsDetailsNum.setText("×"+list.get(position).getQuantity());
        return convertView;
    }

    /**
     * Caches the child views of one inflated payment row.
     */
    private class ViewHolder{
        ImageView goodsDetailsIcon;
        TextView goodsDetails;
        TextView goodsDetailsName;
        TextView goodsDetailsPrice;
        TextView goodsDetailsNum;
        RelativeLayout depositAll;
        TextView depositNum;
        TextView deposit;
    }
}
