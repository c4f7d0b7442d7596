/*
 * Draws a row of YearBean entries from item_card_year as percentage bars. Each OneViewHolder shows
 * the entry's percentage and name. It colors the color_line view from the entry's getColor value
 * and sizes that view's height in proportion to getPer. The bar's layout params are rebuilt on
 * every bind, so a recycled bar always takes the new height. A click listener registered before
 * binding is attached per row.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.BaseViewHolder> {


    private Context context;
    private List<NameRepeatDetailsBean.YearBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is stored by reference, and a null list gives zero rows.
     */
    public YearAdapter(Context context, List<NameRepeatDetailsBean.YearBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public YearAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_year, parent, false));
    }

    @Override
    public void onBindViewHolder(final YearAdapter.BaseViewHolder holder, int position) {
        // The position stays below getItemCount(), so list.get is in range.
        holder.setData(list.get(position), position);
        // With no listener set, no handler is attached, and a recycled row keeps any earlier one.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the row is tapped.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    private class OneViewHolder extends BaseViewHolder {
        private TextView num,time;
        private View colorLine;

        public OneViewHolder(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            colorLine = itemView.findViewById(R.id.color_line);
            time = itemView.findViewById(R.id.time);
        }

        @Override
        void setData(NameRepeatDetailsBean.YearBean data, int position) {
            // A null item leaves the label, name, color and bar height as they were.
            if (data != null) {
                // getPer is shown as given with a "%" appended, so a value of "25" displays as
                // "25%".
                num.setText(data.getPer() +"%");
                time.setText(data.getName());
                // The color_line background must be a GradientDrawable for this cast to succeed.
                GradientDrawable gradientDrawable =(GradientDrawable)  colorLine.getBackground();
                // A "#" is prepended, so getColor must be hex digits without one; otherwise
                // Color.parseColor throws IllegalArgumentException.
                gradientDrawable.setColor(Color.parseColor("#"+data.getColor()));


              // getPer must hold a plain integer string, or parseInt throws NumberFormatException.
              int p = Integer.parseInt(data.getPer());
                // The width is fixed at 15dp, and the height is the pixel size of 120dp scaled by
                // p percent. Multiplying before dividing keeps integer precision. Example: if
                // dip2px returns 360 for 120dp and p is 25, the height is 360*25/100 = 90 pixels;
                // with p at 33 it is 118, because the division truncates.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AndroidHelper.dip2px(context, 15),AndroidHelper.dip2px(context, 120)*p/100);
                // Anchoring to the parent's bottom makes bars of different heights rise from a
                // shared baseline. These params only take effect if color_line's parent is a
                // RelativeLayout.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                colorLine.setLayoutParams(params);
            }
        }

    }

    /**
     * Base holder with an empty setData; OneViewHolder supplies the real binding.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(NameRepeatDetailsBean.YearBean testing, int position) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Called with the tapped itemView and its layout position at click time.
         */
        void OnItemClick(View view, int position);
    }
}
