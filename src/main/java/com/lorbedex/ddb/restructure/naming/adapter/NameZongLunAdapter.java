/*
 * Shows ThirdTestingBean.SancaiBean.ZonglunBean entries as title-and-detail cards from
 * item_card_scjx. Each row is a OneViewHolder that caches the two text views. onBindViewHolder
 * passes the item to setData, which copies getTitle and getContent into them. Exceptions during
 * that copy are swallowed. A click listener registered before binding is attached to each row and
 * reports the row's layout position.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;

import java.util.List;

public class NameZongLunAdapter extends RecyclerView.Adapter<NameZongLunAdapter.BaseViewHolder> {


    private Context context;
    private List<ThirdTestingBean.SancaiBean.ZonglunBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is stored by reference. A null list makes getItemCount return zero.
     */
    public NameZongLunAdapter(Context context, List<ThirdTestingBean.SancaiBean.ZonglunBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameZongLunAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_scjx, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameZongLunAdapter.BaseViewHolder holder, int position) {
        // The position is bounded by getItemCount(), so this get stays within the list.
        holder.setData(list.get(position));
        // No listener means no handler is attached here, and a recycled row keeps whatever handler
        // an earlier bind set.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time keeps it accurate after items move.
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
        private TextView title, detail;

        public OneViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            detail = itemView.findViewById(R.id.detail);
        }

        @Override
        void setData(ThirdTestingBean.SancaiBean.ZonglunBean data) {
            // A null item skips both views, which keep their previous text.
            if (data != null) {
                // Any exception from the getters or setText is caught and dropped. If the title is
                // set and the detail call then throws, the card shows the new title with the old
                // detail.
                try {
                    title.setText(data.getTitle());
                    detail.setText(data.getContent());
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Base holder with an empty setData; content only comes from the OneViewHolder override.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(ThirdTestingBean.SancaiBean.ZonglunBean t) {
        }

    }

    //设置回调监听
    public interface OnItemClickListener {
        /**
         * Called with the tapped itemView and its current layout position.
         */
        void OnItemClick(View view, int position);
    }
}
