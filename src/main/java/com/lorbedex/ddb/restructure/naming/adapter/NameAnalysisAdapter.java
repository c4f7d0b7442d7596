/*
 * Displays per-character rows from FirstTestingBean.NamejiexiBean, filling five text views of
 * item_card_name_analysis. In order these are the character, its fanti form, py, the bihua count
 * and wuxing. The adapter only passes each bean to OneViewHolder.setData and forwards row clicks
 * with the position read at click time. It keeps no state beyond the list and the listener.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;

import java.util.List;

public class NameAnalysisAdapter extends RecyclerView.Adapter<NameAnalysisAdapter.BaseViewHolder> {

    private NameAnalysisAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * Shared with the caller, not copied; a null list means no rows.
     */
    private List<FirstTestingBean.NamejiexiBean> list;

    public NameAnalysisAdapter(Context context, List<FirstTestingBean.NamejiexiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(NameAnalysisAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameAnalysisAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NameAnalysisAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_name_analysis, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NameAnalysisAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // A click handler is set only if a listener exists when the row is bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder at click time, not from the bound
                    // position argument.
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

        /**
         * Empty default; OneViewHolder supplies the real binding.
         */
        void setData(final FirstTestingBean.NamejiexiBean order) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView text;
        private TextView textFan;
        private TextView pin;
        private TextView num;
        private TextView wuX;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            textFan = itemView.findViewById(R.id.text_fan);
            pin = itemView.findViewById(R.id.pin);
            num = itemView.findViewById(R.id.num);
            wuX = itemView.findViewById(R.id.wu_x);

        }

        @Override
        void setData(FirstTestingBean.NamejiexiBean bean) {
            // A null bean leaves all five views showing the recycled holder's previous values.
            if (bean != null) {
                text.setText(bean.getZi());
                textFan.setText(bean.getFanti());
                pin.setText(bean.getPy());
                // Concatenating with an empty string turns getBihua's value into text. If that
                // value is an int, passing it directly would select TextView's resource-id
                // overload of setText.
                num.setText(""+bean.getBihua());
                wuX.setText(bean.getWuxing());

            }

        }
    }
}
