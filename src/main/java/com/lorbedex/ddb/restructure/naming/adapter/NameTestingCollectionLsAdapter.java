/*
 * Shows a list of BabyNameCollectionBean.NameBean items as cards inflated from
 * item_card_name_testing_coll. onCreateViewHolder always returns a OneViewHolder. onBindViewHolder
 * calls setData with the item and its position, and the holder writes the character, its getPinyin
 * value and getWuxing value into three text views. The badge behind the last of these is colored
 * from that same value. A click listener is attached only while a row is being bound, so it must
 * be registered before rows bind for them to respond.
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
import com.lorbedex.ddb.restructure.naming.entity.BabyNameCollectionBean;

import java.util.List;

public class NameTestingCollectionLsAdapter extends RecyclerView.Adapter<NameTestingCollectionLsAdapter.BaseViewHolder> {


    private Context context;
    private List<BabyNameCollectionBean.NameBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list reference is stored as given. A null list produces zero rows through getItemCount.
     */
    public NameTestingCollectionLsAdapter(Context context, List<BabyNameCollectionBean.NameBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameTestingCollectionLsAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_testing_coll, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameTestingCollectionLsAdapter.BaseViewHolder holder, int position) {
        // The position always lies within getItemCount(), so list.get does not run past the list's
        // end.
        holder.setData(list.get(position), position);
        // When no listener is registered, this bind attaches nothing, and a recycled view keeps
        // any handler from an earlier bind.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback uses getLayoutPosition at click time, so the reported position
                    // reflects where the row currently sits even if items shifted after binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * This is the only holder type created; it caches the three text views once so rebinding
     * avoids repeated lookups.
     */
    private class OneViewHolder extends BaseViewHolder {
        private TextView wuX, text, pin;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            pin = itemView.findViewById(R.id.pin);
            wuX = itemView.findViewById(R.id.wu_x);
        }

        @Override
        void setData(BabyNameCollectionBean.NameBean data, int position) {
            // A null item leaves every view as it was.
            if (data != null) {
                text.setText(data.getZi());
                pin.setText(data.getPinyin());
                wuX.setText(data.getWuxing());

                // The wu_x view's background must be a GradientDrawable or this cast throws
                // ClassCastException.
                GradientDrawable gradientDrawable =(GradientDrawable) wuX.getBackground();
                // This fill is set before the switch, so any value outside the five cases shows
                // #FFC854; the "金" branch repeats it.
                gradientDrawable.setColor(Color.parseColor("#FFC854"));
                // Example: an item whose getWuxing() is "水" reaches the fourth case and ends with
                // fill #9FE0FE.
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
     * Base holder type for this adapter. Its empty setData means the content shown always comes
     * from the OneViewHolder override.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(BabyNameCollectionBean.NameBean t, int position) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Called with the clicked itemView and its layout position at click time.
         */
        void OnItemClick(View view, int position);
    }
}
