/*
 * Binds MasterPayNewBean.CouponListBean coupons to rows and shows which one is chosen. The choice
 * is stored in the beans themselves. setNum sets the select flag at one index, clears the rest and
 * calls notifyDataSetChanged, and getView then picks the check image from that flag. statusText
 * turns the coupon status code into a label before display.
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
 * Coupons the user may apply when paying naming master dsid: amount, product, rule, end date and
 * status; the chosen one is ticked.
 */
public class MasterCouponAdapter extends BaseAdapter {
    private Context context;
    private List<MasterPayNewBean.CouponListBean> list;
    private String dsid;

    public MasterCouponAdapter(Context context, List<MasterPayNewBean.CouponListBean> list, String dsid) {
        this.context = context;
        this.list = list;
        this.dsid = dsid;
    }

    /** Marks the coupon at num as the chosen one and every other as not chosen. */
    public void setNum(int num) {
        // A num outside 0 to size-1, such as -1, leaves every coupon unchosen. For example, num 2
        // on four coupons sets select on index 2 only.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == num);
        }
        notifyDataSetChanged();
    }

    /** Label of a coupon status: 0 expiring, 1 used, 2 new, 3 expired. */
    private String statusText(String status) {
        // Calling equals on the literal handles a null status without a check; a null or unknown
        // code falls through to an empty label.
        if ("0".equals(status)) {
            return "快过期";
        } else if ("1".equals(status)) {
            return "已使用";
        } else if ("2".equals(status)) {
            return "新获得";
        } else if ("3".equals(status)) {
            return "已过期";
        }
        return "";
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterPayNewBean.CouponListBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master_coupon, parent, false);
            holder = new ViewHolder();
            holder.price = (TextView) convertView.findViewById(R.id.master_coupon_price);
            holder.name = (TextView) convertView.findViewById(R.id.master_coupon_name);
            holder.rule = (TextView) convertView.findViewById(R.id.master_coupon_rule);
            holder.endtime = (TextView) convertView.findViewById(R.id.master_coupon_endtime);
            holder.status = (TextView) convertView.findViewById(R.id.master_coupon_status);
            holder.check = (ImageView) convertView.findViewById(R.id.master_coupon_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MasterPayNewBean.CouponListBean item = list.get(position);
        holder.price.setText(item.getDiscount());
        // Shows the product name followed by the purpose in full-width parentheses; for example,
        // name A with purpose B gives "A（B）".
        holder.name.setText(item.getProduct_name() + "（" + item.getPurpose() + "）");
        holder.rule.setText(item.getDesc_fullredu());
        // The end date follows a fixed prefix and is shown as the bean gives it.
        holder.endtime.setText("有效期至 " + item.getEndtime());
        holder.status.setText(statusText(item.getCoupon_status()));
        // One of the two images is set on every bind, so a recycled row never keeps the tick of
        // another coupon.
        holder.check.setImageResource(item.isSelect() ? R.drawable.xei : R.drawable.wix);
        return convertView;
    }

    static class ViewHolder {
        TextView price;
        TextView name;
        TextView rule;
        TextView endtime;
        TextView status;
        ImageView check;
    }
}
