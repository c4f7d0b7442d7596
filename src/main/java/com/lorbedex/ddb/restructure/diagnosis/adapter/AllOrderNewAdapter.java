/*
 * Binds order records to ListView rows. Each row shows the first token of the add time, an image,
 * the description, the order amount and paid amount prefixed with ¥, a name, a status label, and a
 * marker when there are unread items. Image paths that do not start with "http" get the prefix set
 * through setUrl. Both the status label and the marker are set on every bind, so recycled rows are
 * overwritten.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.AllOrderBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllOrderNewAdapter extends BaseAdapter {
    private Context context;
    private List<AllOrderBean.OrderListDTO> list;

    /**
     * Prefix for relative image paths. It stays empty until setUrl is called, and then a relative
     * path is loaded exactly as stored.
     */
    private String url = "";

    public AllOrderNewAdapter(Context context, List<AllOrderBean.OrderListDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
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
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag; a recycled row takes the
        // cached holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_order_wz, null);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.typePay = convertView.findViewById(R.id.type_pay);
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.jsTv = convertView.findViewById(R.id.js_tv);
            viewHolder.yfzeTv = convertView.findViewById(R.id.yfze_tv);
            viewHolder.viewXhd = convertView.findViewById(R.id.view_xhd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Keeps only the text before the first space, so "day time" shows "day". A value made only
        // of spaces splits into an empty array, and the length check skips it, which leaves the
        // old text in place.
        if (list.get(position).getAddtime().split(" ").length > 0) {
            viewHolder.time.setText(list.get(position).getAddtime().split(" ")[0]);
        }
        // A path starting with "http" is loaded as-is. Any other path is joined to url, so url "U"
        // and path "a/b.png" load "Ua/b.png".
        if (list.get(position).getImg().startsWith("http")) {
            Glide.with(context).load(list.get(position).getImg()).into(viewHolder.img);
        } else {
            Glide.with(context).load(url + list.get(position).getImg()).into(viewHolder.img);
        }
        viewHolder.title.setText(list.get(position).getDepict());
        viewHolder.price.setText("¥" + list.get(position).getOrder_money());
        viewHolder.jsTv.setText(list.get(position).getName());
        viewHolder.yfzeTv.setText("¥" + list.get(position).getPay_money());

        // Status codes 1–5 mean awaiting payment, awaiting use, awaiting review, closed and
        // completed. Only closed (4) uses #888888; the rest use #EE7B86. Any other code matches no
        // case and leaves the label as it was.
        switch (list.get(position).getOrder_status()) {
            case 1:
                viewHolder.typePay.setText("待支付");
                viewHolder.typePay.setTextColor(Color.parseColor("#EE7B86"));
                break;
            case 2:
                viewHolder.typePay.setText("待使用");
                viewHolder.typePay.setTextColor(Color.parseColor("#EE7B86"));
                break;
            case 3:
                viewHolder.typePay.setText("待评价");
                viewHolder.typePay.setTextColor(Color.parseColor("#EE7B86"));
                break;
            case 4:
                viewHolder.typePay.setText("已关闭");
                viewHolder.typePay.setTextColor(Color.parseColor("#888888"));
                break;
            case 5:
                viewHolder.typePay.setText("已完成");
                viewHolder.typePay.setTextColor(Color.parseColor("#EE7B86"));
                break;
        }

        // Shows the viewXhd marker when there is at least one unread item and hides it at zero or
        // below.
        if (list.get(position).getUnread() > 0) {
            viewHolder.viewXhd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewXhd.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView time, typePay, title, price, jsTv, yfzeTv;
        RoundedImageView img;
        View viewXhd;
    }

    /**
     * Only rows bound after this call use the new prefix. This method does not refresh the list
     * itself.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
