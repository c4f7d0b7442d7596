/*
 * Lists MasterDetailsBean.ProductsBean packages with a name, a price and a check image. The check
 * comes from each bean's isSelect flag, so the adapter holds no selection of its own and shows
 * whatever the beans say. Rows are reused through a ViewHolder tag.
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
import com.lorbedex.ddb.bean.MasterDetailsBean;

import java.util.List;

/**
 * Service packages of a naming master: name and price; the package the user selected is ticked.
 */
public class SetMeaAdapter extends BaseAdapter {
    private Context context;
    private List<MasterDetailsBean.ProductsBean> list;

    public SetMeaAdapter(Context context, List<MasterDetailsBean.ProductsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterDetailsBean.ProductsBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_mea, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.set_mea_name);
            holder.price = (TextView) convertView.findViewById(R.id.set_mea_price);
            holder.check = (ImageView) convertView.findViewById(R.id.set_mea_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // To move the tick, callers change the beans' flags and then call notifyDataSetChanged;
        // nothing here changes them.
        final MasterDetailsBean.ProductsBean item = list.get(position);
        holder.name.setText(item.getName());
        // The price is prefixed with a yen sign and shown as the bean returns it, so a price of 99
        // shows as ¥99.
        holder.price.setText("¥" + item.getPrice());
        // Both branches set an image, xei when selected and wix otherwise, so a recycled row never
        // keeps the tick of its earlier position.
        holder.check.setImageResource(item.isSelect() ? R.drawable.xei : R.drawable.wix);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price;
        ImageView check;
    }
}
