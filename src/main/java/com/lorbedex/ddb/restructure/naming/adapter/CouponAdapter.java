/*
 * Lists CouponBean entries as selectable rows, each with a text label and a selected or unselected
 * image. The last position is always treated as the opt-out row and gets fixed gray text instead
 * of an amount. Selection is only read from each bean's isSelect. Nothing here changes it, so
 * whoever receives the click has to update the beans and notify the adapter before the image
 * changes.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyNewPayBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.BaseViewHolder> {

    private CouponAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * The caller's list, held by reference. Its final entry stands for the opt-out row but must
     * still be a non-null bean, because isSelect is read on every row.
     */
    private List<BabyPhotographyNewPayBean.CouponBean> list;
    private int num = 0;

    public CouponAdapter(Context context, List<BabyPhotographyNewPayBean.CouponBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(CouponAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CouponAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CouponAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_discount, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CouponAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        // A handler is attached only when a listener exists at bind time; the position it reports
        // is read when the click happens.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(final BabyPhotographyNewPayBean.CouponBean order, final int position) {

        }
    }

    private class OneViewHolder extends CouponAdapter.BaseViewHolder {

        private TextView text;
        private ImageView img;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            img = itemView.findViewById(R.id.img);
        }

        @Override
        void setData(BabyPhotographyNewPayBean.CouponBean couponBean, int position) {
            // Compares against the list's size at bind time. With four entries, position 3 is the
            // opt-out row and positions 0 to 2 show amounts.
            if (position == list.size() - 1) {
                //不使用优惠券
                text.setText("不使用优惠券");
                text.setTextColor(Color.parseColor("#999999"));
                text.setTextSize(15);
            } else {
                // A getMoney() of 10 produces the label 减10元, in darker and larger text than the
                // opt-out row.
                text.setText("减" + couponBean.getMoney() + "元");
                text.setTextColor(Color.parseColor("#333333"));
                text.setTextSize(18);
            }


            // Both branches set the image for the same recycling reason.
            if (couponBean.isSelect()) {
                img.setImageResource(R.mipmap.wx_zfb_s);
            } else {
                img.setImageResource(R.mipmap.wx_zfb_n);
            }

        }
    }
}
