/*
 * Shows a list of BabyNameBean.GoodnameBean.NameBeanX items as cards inflated from
 * item_card_name_testing_coll. onCreateViewHolder always builds a OneViewHolder. onBindViewHolder
 * passes that holder its item and position through the BaseViewHolder.setData hook. The holder
 * fills three text views and tints the wu_x badge according to the item's getWuxing value. A
 * listener given to setOnItemClickListener is attached to rows only when they are bound, so rows
 * bound before it is set stay without a click handler until they are bound again.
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
import com.lorbedex.ddb.restructure.naming.entity.BabyNameBean;

import java.util.List;

public class NameTestingCollectionAdapter extends RecyclerView.Adapter<NameTestingCollectionAdapter.BaseViewHolder> {


    private Context context;
    private List<BabyNameBean.GoodnameBean.NameBeanX> list;
    private OnItemClickListener onItemClickListener;
    private int type;

    /**
     * The constructor keeps the caller's list reference, so later changes to that list appear once
     * the adapter is notified. A null list is allowed and yields zero rows.
     */
    public NameTestingCollectionAdapter(Context context, List<BabyNameBean.GoodnameBean.NameBeanX> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameTestingCollectionAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_testing_coll, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameTestingCollectionAdapter.BaseViewHolder holder, int position) {
        // RecyclerView only passes positions in 0..getItemCount()-1, so list.get is reached only
        // when the list is non-null and long enough.
        holder.setData(list.get(position), position);
        // Without a listener, no handler is set here, and a handler attached to a recycled
        // itemView by an earlier bind stays on that view.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from getLayoutPosition at click time instead of
                    // capturing the bound position, so the reported index follows the row's
                    // current slot after items move.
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
        private TextView wuX, text, pin;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            pin = itemView.findViewById(R.id.pin);
            wuX = itemView.findViewById(R.id.wu_x);
        }

        @Override
        void setData(BabyNameBean.GoodnameBean.NameBeanX data, int position) {
            // A null item skips every update, and the views keep what they showed before.
            if (data != null) {
                text.setText(data.getZi());
                pin.setText(data.getPy());
                wuX.setText(data.getWuxing());
                // The cast requires the wu_x background in the layout to be a GradientDrawable.
                // setColor changes that drawable's fill.
                GradientDrawable gradientDrawable =(GradientDrawable) wuX.getBackground();
                // This default fill is applied before the switch, so a value outside the five
                // cases still gets a color; the "金" case sets the same value again.
                gradientDrawable.setColor(Color.parseColor("#FFC854"));
                // Example: "火" takes the third case and fills the badge with #FC4A4D, while "金" or
                // an unmatched string keeps #FFC854.
                switch (data.getWuxing()){
                    case "金":
                        gradientDrawable.setColor(Color.parseColor("#FFC854"));
                        break;
                    case "木":
                        gradientDrawable.setColor(Color.parseColor("#5CECBC"));
                        break;
                    case "火":
                        gradientDrawable.setColor(Color.parseColor("#FC4A4D"));
                        break;
                    case "水":
                        gradientDrawable.setColor(Color.parseColor("#9FE0FE"));
                        break;
                    case "土":
                        gradientDrawable.setColor(Color.parseColor("#947D8F"));
                        break;
                }

            }
        }

    }

    /**
     * Every holder this adapter creates extends this type. Its setData does nothing, so row
     * content comes only from an override such as OneViewHolder.setData.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(BabyNameBean.GoodnameBean.NameBeanX t, int position) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Receives the clicked row's itemView and its layout position as read at the moment of the
         * click.
         */
        void OnItemClick(View view, int position);
    }
}
