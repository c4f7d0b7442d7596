/*
 * Lists WuXingBaZi rows using the item_card_name_wxbz layout. onCreateViewHolder always makes a
 * OneViewHolder, which looks up five text views once. onBindViewHolder hands the holder each item,
 * and the holder copies the item's five getters straight into those views with no formatting. The
 * click listener is attached during binding only when one was registered beforehand.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.WuXingBaZi;

import java.util.List;

public class NameWuXingAdapter extends RecyclerView.Adapter<NameWuXingAdapter.BaseViewHolder> {


    private Context context;
    private List<WuXingBaZi> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list reference is stored as passed. A null list yields zero rows.
     */
    public NameWuXingAdapter(Context context, List<WuXingBaZi> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameWuXingAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_wxbz, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameWuXingAdapter.BaseViewHolder holder, int position) {
        // Positions from RecyclerView stay below getItemCount(), so this lookup stays inside the
        // list.
        holder.setData(list.get(position));
        // If no listener is set, no handler is attached, and recycled views keep any handler from
        // an earlier bind.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time so the callback gets the row's
                    // current slot.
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
        /**
         * These fields are package-private rather than private, unlike the other holders, but only
         * this holder reads them.
         */
        TextView wuX, pin, text, textFan,num;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            textFan = itemView.findViewById(R.id.text_fan);
            pin = itemView.findViewById(R.id.pin);
            num = itemView.findViewById(R.id.num);
            wuX = itemView.findViewById(R.id.wu_x);
        }

        @Override
        void setData(WuXingBaZi data) {
            // For a null item every view keeps its previous text.
            if (data != null) {
                // The mapping is positional: getHead goes to text, getOne to text_fan, getTwo to
                // pin, getThree to num, and getFour to wu_x.
                text.setText(data.getHead());
                textFan.setText(data.getOne());
                pin.setText(data.getTwo());
                num.setText(data.getThree());
                wuX.setText(data.getFour());
            }
        }

    }

    /**
     * Base holder whose empty setData is overridden by OneViewHolder, the only holder type this
     * adapter creates.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(WuXingBaZi testing) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Receives the clicked itemView and its layout position.
         */
        void OnItemClick(View view, int position);
    }
}
