/*
 * Shows the products of an order in a list, each row with a Glide-loaded image, name, attribute
 * and price. Rows reuse convertView through a ViewHolder kept in the view's tag, so child views
 * are found once per inflated row. Prices are shown as the bean supplies them.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.FlowerOrderDetailsBean;

import java.text.DecimalFormat;
import java.util.List;

public class FlowerOrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerOrderDetailsBean.ProductBean> list;

    public FlowerOrderGoodsAdapter(Context context, List<FlowerOrderDetailsBean.ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder = null;
        // A null convertView means a new row is inflated and its views cached in the tag;
        // otherwise the cached holder is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.flowrer_order_goods_item, null);
            viewHolder.orderGoodsDetailsIcon = convertView.findViewById(R.id.order_goods_details_icon);
            viewHolder.orderGoodsDetailsItem = convertView.findViewById(R.id.order_goods_details_item);
            viewHolder.orderGoodsDetailsNameItem = convertView.findViewById(R.id.order_goods_details_name_item);
            viewHolder.orderGoodsDetailsPriceItem = convertView.findViewById(R.id.order_goods_details_price_item);
            viewHolder.orderAllPrice = convertView.findViewById(R.id.order_all_price);
            viewHolder.orderPostage = convertView.findViewById(R.id.order_postage);
            viewHolder.orderAllPriceAndPostage = convertView.findViewById(R.id.order_all_price_and_postage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide ties the load to the ImageView, so a recycled row gets a new request for the image
        // at its current position.
        Glide.with(context).load(list.get(position).getImage()).into(viewHolder.orderGoodsDetailsIcon);
        viewHolder.orderGoodsDetailsItem.setText(list.get(position).getName());
        viewHolder.orderGoodsDetailsNameItem.setText(list.get(position).getAttr());
        // Both total views get the raw getPrice value with no formatting, so the text matches the
        // bean exactly.
        viewHolder.orderAllPrice.setText(list.get(position).getPrice());
        viewHolder.orderAllPriceAndPostage.setText(list.get(position).getPrice());
        return convertView;
    }

    /**
     * Two-decimal format: 1234.5 gives "1234.50", with no grouping separator because the pattern
     * has none.
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }


    private class ViewHolder {
        ImageView orderGoodsDetailsIcon;
        TextView orderGoodsDetailsItem, orderGoodsDetailsNameItem, orderGoodsDetailsPriceItem, orderAllPrice;
        TextView orderPostage, orderAllPriceAndPostage;
    }
}
