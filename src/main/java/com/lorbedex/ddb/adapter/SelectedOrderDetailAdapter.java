/*
 * Lists the products of one order detail, showing each product's image, name, line total and
 * quantity, plus an after-sale link. The order's status id, fixed at construction, decides whether
 * every row shows the after-sale link. Promotional products get a four-character tag in front of
 * the name, drawn white on red by a span. Tapping the after-sale link opens the after-sale screen
 * with the product's fields and the order id.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.SelectedOrderDetailBean;
import com.lorbedex.ddb.selected.SelectedApplyAfterSaleActivity;

import java.util.List;

public class SelectedOrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<SelectedOrderDetailBean.ListBean.ProductsBean> productList;
    /**
     * Set once per adapter, so every row shows or hides the after-sale link the same way.
     */
    private String statusId;
    private String orderId;
    /**
     * Keeps the product list by reference; statusId must not be null because getView switches on
     * it.
     */
    public SelectedOrderDetailAdapter(Context context, List<SelectedOrderDetailBean.ListBean.ProductsBean> productList,String statusId,String orderId){
        this.context = context;
        this.productList = productList;
        this.statusId = statusId;
        this.orderId = orderId;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public SelectedOrderDetailBean.ListBean.ProductsBean getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.activity_selected_order_detail_item,null);
            holder.selectedOrderDetailItemImg = (ImageView)view.findViewById(R.id.selected_order_detail_item_img);
            holder.selectedOrderDetailItemName = (TextView)view.findViewById(R.id.selected_order_detail_item_name);
            holder.selectedOrderDetailItemPrice = (TextView)view.findViewById(R.id.selected_order_detail_item_price);
            holder.selectedOrderDetailItemNum = (TextView)view.findViewById(R.id.selected_order_detail_item_num);
            holder.selectedOrderDetailItemAfterSale = (TextView)view.findViewById(R.id.selected_order_detail_item_after_sale);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        Glide.with(context).load(getItem(i).getImage()).into(holder.selectedOrderDetailItemImg);
        //判断状态显示是否显示申请售后
        switch (statusId){
            // Statuses "24", "19" and "5" show the after-sale link and all others hide it; both
            // branches are needed because a recycled row may carry the other state.
            case "24":
            case "19":
            case "5":
                if (holder.selectedOrderDetailItemAfterSale.getVisibility() == View.GONE){
                    //布局显示售后控件
                    holder.selectedOrderDetailItemAfterSale.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (holder.selectedOrderDetailItemAfterSale.getVisibility() == View.VISIBLE){
                    //布局隐藏售后控件
                    holder.selectedOrderDetailItemAfterSale.setVisibility(View.GONE);
                }
                break;
        }
        if (getItem(i).isIspromotion()){
            // The prefix is four characters followed by two spaces; the span covers indices 0 to
            // 4, so only the tag is styled and the spaces separate it from the name.
            SpannableString spannableString = new SpannableString("限时活动  "+getItem(i).getName());
            // The span's updateDrawState sets the white-on-red, shadowless look without an
            // underline; onClick is left empty.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //文字颜色设为白色
                    ds.setColor(Color.WHITE);
                    //设置文本背景颜色为红色
                    ds.bgColor = Color.RED;
                    //去除连接下划线
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();  //去除文本阴影
                }

                @Override
                public void onClick(View view) {

                }
            },0,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.selectedOrderDetailItemName.setText(spannableString);
        }else {
            holder.selectedOrderDetailItemName.setText(getItem(i).getName());
        }
        holder.selectedOrderDetailItemPrice.setText("¥"+getItem(i).getTotal());
        holder.selectedOrderDetailItemNum.setText("×"+getItem(i).getQuantity());
        // Draws the after-sale text underlined, like a link.
        holder.selectedOrderDetailItemAfterSale.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.selectedOrderDetailItemAfterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the product's image, name, total, quantity and promotion flag plus the
                // adapter's order id to the after-sale screen.
                context.startActivity(new Intent(context,SelectedApplyAfterSaleActivity.class)
                        .putExtra("productIcon",getItem(i).getImage())
                        .putExtra("productName",getItem(i).getName())
                        .putExtra("productPrice",getItem(i).getTotal())
                        .putExtra("productNum",getItem(i).getQuantity())
                        .putExtra("ispromotion",getItem(i).isIspromotion())
                        .putExtra("orderId",orderId));
            }
        });
        //item 点击不做处理
        view.setOnClickListener(new View.OnClickListener() {
            // Setting any listener makes the row clickable, so it takes the tap itself and the
            // ListView's own item click does not fire for it.
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    private class ViewHolder{
        private ImageView selectedOrderDetailItemImg;
        private TextView selectedOrderDetailItemName;
        private TextView selectedOrderDetailItemPrice;
        private TextView selectedOrderDetailItemNum;
        private TextView selectedOrderDetailItemAfterSale;
    }
}
