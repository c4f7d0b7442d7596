/*
 * Binds MyFkBean entries to RecyclerView rows built from item_card_tz, each showing the bean's
 * title above a divider. onCreateViewHolder always builds a OneViewHolder, onBindViewHolder hands
 * the bean and its position to that holder's setData, and an optional listener set through
 * setOnItemClickListener receives row taps.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.MyFkBean;

import java.util.List;

public class FkAdapter extends RecyclerView.Adapter<FkAdapter.BaseViewHolder> {
    private Context context;
    private List<MyFkBean> list;
    /**
     * Read only when a row is bound, so a listener set after binding reaches only rows bound
     * later.
     */
    private OnItemClickListener onItemClickListener;

    public FkAdapter(Context context, List<MyFkBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_tz, parent, false);
        OneViewHolder holder = new OneViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports getLayoutPosition at tap time rather than the position captured at
                    // bind, so the index matches the row's current place.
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

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The default does nothing; OneViewHolder overrides it to fill the views.
         */
        void setData(MyFkBean bean, int position) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView title;
        private View line;

        public OneViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(R.id.title);
        }

        void setData(MyFkBean bean, int position) {
            // A null bean leaves the title and divider as the recycled view last had them.
            if (bean != null) {
                title.setText(bean.getTitle());

                // Hides the divider under the final row only, reading the outer adapter's list
                // through the inner-class link.
                if (list.size() - 1 == position)
                    line.setVisibility(View.GONE);
                else
                    line.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }
}
