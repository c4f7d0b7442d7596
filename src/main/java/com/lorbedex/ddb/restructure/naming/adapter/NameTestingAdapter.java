/*
 * Shows each CultureBean as a card with its character, pinyin and wuxing text, and tints the
 * wuxing label's background by that value. Every row is a OneViewHolder over the testing card
 * layout. A click listener set before binding reports the row's current layout position.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingHeadBean;

import java.util.List;

/**
 * 姓名测试RecyclerView的适配器
 */

public class NameTestingAdapter extends RecyclerView.Adapter<NameTestingAdapter.BaseViewHolder> {

    private Context context;
    /**
     * A null list shows as zero rows.
     */
    private List<NameTestingHeadBean.CultureBean> list;
    private OnItemClickListener onItemClickListener;

    public NameTestingAdapter(Context context, List<NameTestingHeadBean.CultureBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only rows bound afterwards get the click handler, since binding attaches it only when a
     * listener exists.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Item点击接口
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_testing, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the tap happens, so it stays right after rows
                    // shift without a rebind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    // ViewHolder的基类
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default, overridden by OneViewHolder.
         */
        void setData(NameTestingHeadBean.CultureBean data) {

        }

    }

    // 每一行的ViewHolder
    private class OneViewHolder extends BaseViewHolder {
        private TextView text;
        private TextView pin;
        private TextView wuX;

        OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            pin = itemView.findViewById(R.id.pin);
            wuX = itemView.findViewById(R.id.wu_x);
        }

        @Override
        void setData(NameTestingHeadBean.CultureBean data) {
            // A null entry is skipped, and a recycled holder keeps its previous texts and color.
            if (data != null) {
                text.setText(data.getZi());
                pin.setText(data.getPinyin());
                wuX.setText(data.getWuxing());
                // The label's background must be a GradientDrawable or this cast throws
                // ClassCastException; setColor then changes that drawable directly.
                GradientDrawable background = (GradientDrawable) wuX.getBackground();
                // Each of the five values picks a fixed color; any other value leaves the color
                // untouched, so a recycled label keeps the color from its previous row.
                switch (data.getWuxing()) {
                    case "金":
                        background.setColor(Color.parseColor("#FFC854"));
                        break;
                    case "木":
                        background.setColor(Color.parseColor("#5CECBC"));
                        break;
                    case "土":
                        background.setColor(Color.parseColor("#947D8F"));
                        break;
                    case "水":
                        background.setColor(Color.parseColor("#9FE0FE"));
                        break;
                    case "火":
                        background.setColor(Color.parseColor("#FC4A4D"));
                        break;
                }
            }
        }
    }

}
