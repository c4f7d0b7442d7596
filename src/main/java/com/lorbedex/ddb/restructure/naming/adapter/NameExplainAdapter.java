/*
 * Lists explanation entries from a FirstTestingBean, one card for each NamejieshiBean, with its zi
 * value in one text view and its xmx value in another. Row clicks go to an optional
 * OnItemClickListener together with the row's current layout position.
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

public class NameExplainAdapter extends RecyclerView.Adapter<NameExplainAdapter.BaseViewHolder> {

    private Context context;

    /**
     * Held by reference; a null list shows no rows.
     */
    private List<FirstTestingBean.NamejieshiBean> list;

    private OnItemClickListener onItemClickListener;

    public NameExplainAdapter(Context context, List<FirstTestingBean.NamejieshiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_explain,
                parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Every position is bound through the same holder type, since onCreateViewHolder always
        // returns OneViewHolder.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the click happens, not captured at bind time,
                    // so it follows any later moves of the row.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * An empty default that OneViewHolder overrides.
         */
        void setData(FirstTestingBean.NamejieshiBean data) {}
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView name, detile;

        public OneViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            detile = view.findViewById(R.id.detile);
        }

        @Override
        void setData(FirstTestingBean.NamejieshiBean bean) {
            // A null entry leaves the card's previous text, which on a recycled card belongs to
            // another row.
            if (bean != null) {
                name.setText(bean.getZi());
                detile.setText(bean.getXmx());
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
