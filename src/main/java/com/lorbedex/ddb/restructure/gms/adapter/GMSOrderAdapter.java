/*
 * Binds each GmsOrderFragmentBean.OrderBean to an item_gms_order row: Glide loads url followed by
 * the picture name, and the order number, amount and a status label from state are shown. setUrl
 * should be called before rows bind, otherwise pictures load from the bare name. Taps go to the
 * listener set through setOnItemClickListener with the row's current position.
 */
package com.lorbedex.ddb.restructure.gms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.entity.GmsOrderFragmentBean;

import java.util.List;

/**
 * GMs orders of the user: picture, order number, amount and state; a tap reports the position
 * (the screen pays, uploads or opens the report).
 */
public class GMSOrderAdapter extends RecyclerView.Adapter<GMSOrderAdapter.ViewHolder> {
    private Context context;
    private List<GmsOrderFragmentBean.OrderBean> list;
    private OnItemClickListener onItemClickListener;
    /** Base address of the order pictures. */
    private String url = "";

    public GMSOrderAdapter(Context context, List<GmsOrderFragmentBean.OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int positon);
    }

    /** Sets the base address the picture names are loaded from. */
    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    /** What the order waits for: payment (type 0), the baby data (report 0), the report (1) or nothing (2). */
    private static String state(GmsOrderFragmentBean.OrderBean order) {
        // order_type 0 is checked before report, so an unpaid order shows 待支付 whatever its report
        // value is.
        if (order.getOrder_type() == 0) {
            return "待支付";
        }
        switch (order.getReport()) {
            case 0:
                return "待上传资料";
            case 1:
                return "评估中";
            // Any report value other than 0 or 1, including negative ones, shows 已出报告.
            default:
                return "已出报告";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gms_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GmsOrderFragmentBean.OrderBean item = list.get(position);
        // No separator is added: a base "B" and img "a.jpg" load "Ba.jpg", so url must already end
        // with one if it is needed.
        Glide.with(context).load(url + item.getImg()).into(holder.img);
        holder.orderNo.setText("订单号：" + item.getOrder_no());
        // The amount is shown exactly as getMoney returns it, with no rounding or formatting.
        holder.money.setText("¥" + item.getMoney());
        holder.state.setText(state(item));
        // Set again on every bind because row views are reused, and the new handler replaces the
        // one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time so the position stays right after
                    // items move; it can be RecyclerView.NO_POSITION (-1) while the adapter is
                    // being updated, and that value is passed on unchanged.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView orderNo;
        TextView money;
        TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.gms_order_img);
            orderNo = (TextView) itemView.findViewById(R.id.gms_order_no);
            money = (TextView) itemView.findViewById(R.id.gms_order_money);
            state = (TextView) itemView.findViewById(R.id.gms_order_state);
        }
    }
}
