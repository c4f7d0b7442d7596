/*
 * Shows order lines in a list, each row with a Glide-loaded image, name, attribute text and the
 * total formatted to two decimals. Rows reuse convertView, keeping a ViewHolder in its tag so
 * child views are looked up only once per inflated row.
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
import com.lorbedex.ddb.bean.FlowerOrderBean;

import java.text.DecimalFormat;
import java.util.List;

public class FlowerOrderAdapter extends BaseAdapter {
    private Context context;
    private List<FlowerOrderBean> list;

    public FlowerOrderAdapter(Context context, List<FlowerOrderBean> list) {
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
        // A null convertView means no row to reuse, so one is inflated and its views cached in the
        // tag; otherwise the cached holder is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.flowrer_order_item, null);
            viewHolder.goodsDetailsIcon = convertView.findViewById(R.id.goods_details_icon);
            viewHolder.goodsDetailsItem = convertView.findViewById(R.id.goods_details_item);
            viewHolder.goodsDetailsNameItem = convertView.findViewById(R.id.goods_details_name_item);
            viewHolder.goodsDetailsPriceItem = convertView.findViewById(R.id.goods_details_price_item);
            viewHolder.allPrice = convertView.findViewById(R.id.all_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getImage()).into(viewHolder.goodsDetailsIcon);
        viewHolder.goodsDetailsItem.setText(list.get(position).getName());
        viewHolder.goodsDetailsNameItem.setText(list.get(position).getAttr());
        // The same formatted total goes into the price view and the summary line, both prefixed
        // with the yen sign.
        String price = m2(Double.valueOf(list.get(position).getTotal()));
        viewHolder.goodsDetailsPriceItem.setText("\u00a5" + price);
        viewHolder.allPrice.setText("共一件商品，实际支付\u00a5" + price);
        return convertView;
    }

    /**
     * "#0.00" prints two decimals and at least one integer digit, e.g. 3 gives "3.00" and 0.5
     * gives "0.50"; DecimalFormat rounds HALF_EVEN by default.
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }


    private class ViewHolder {
        ImageView goodsDetailsIcon;
        TextView goodsDetailsItem, goodsDetailsNameItem, goodsDetailsPriceItem, allPrice;
    }
}
