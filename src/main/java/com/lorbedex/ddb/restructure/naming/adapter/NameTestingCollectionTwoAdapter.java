/*
 * Shows BabyNameBean.GeneralnameBean.NameBean items as cards from item_card_name_testing_coll.
 * Each row is a OneViewHolder. Unlike the sibling adapters, its setData takes only the item and no
 * position. The holder fills the character, getPy and getWuxing text views, then colors the wu_x
 * badge from getWuxing. An item click listener, if one is registered before binding, is attached
 * per row in onBindViewHolder and reports the row's layout position when tapped.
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

public class NameTestingCollectionTwoAdapter extends RecyclerView.Adapter<NameTestingCollectionTwoAdapter.BaseViewHolder> {


    private Context context;
    private List<BabyNameBean.GeneralnameBean.NameBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference and may be null, in which case the adapter reports zero rows.
     */
    public NameTestingCollectionTwoAdapter(Context context, List<BabyNameBean.GeneralnameBean.NameBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameTestingCollectionTwoAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_testing_coll, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameTestingCollectionTwoAdapter.BaseViewHolder holder, int position) {
        // Only the item is passed, because this adapter's holder hook takes no position.
        holder.setData(list.get(position));
        // With no listener set, binding attaches no handler, and a recycled row keeps any handler
        // from a previous bind.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading getLayoutPosition inside onClick gives the row's position when it is
                    // tapped rather than when it was bound.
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
        void setData(BabyNameBean.GeneralnameBean.NameBean data) {
            // A null item skips all updates to the cached views.
            if (data != null) {
                text.setText(data.getZi());
                pin.setText(data.getPy());
                wuX.setText(data.getWuxing());

                // The layout's wu_x background must be a GradientDrawable for this cast to
                // succeed.
                GradientDrawable gradientDrawable =(GradientDrawable) wuX.getBackground();
                // The fill is set before the switch, so unmatched values still get this color; "金"
                // sets it again.
                gradientDrawable.setColor(Color.parseColor("#FFC854"));
                // Example: "木" matches the second case and recolors the badge to #5CECBC. Any
                // other string not among the five keeps #FFC854.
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
     * Parent type of the holder. Its setData is an empty hook, so every visible value comes from
     * OneViewHolder's override.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(BabyNameBean.GeneralnameBean.NameBean t) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Gets the tapped itemView and its layout position at click time.
         */
        void OnItemClick(View view, int position);
    }
}
