/*
 * RecyclerView adapter that shows one item_card_dy row per string in the given list. It passes
 * each row click to an optional OnItemClickListener together with the row's current layout
 * position.
 */
package com.lorbedex.ddb.restructure.commodity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;

import java.util.List;

public class DyAdapter extends RecyclerView.Adapter<DyAdapter.BaseViewHolder> {

    private Context context;
    private List<String> list;

    public DyAdapter(Context context, List<String> listItem) {
        this.context = context;
        this.list = listItem;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a OneViewHolder.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_dy, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The listener is read at bind time, so setting it later reaches only the rows bound after
        // that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens instead of using the
                    // captured position, so the index stays current if rows have moved since
                    // binding.
                    onItemClickListener.OnItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        public OneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void setData(String data) {

        }
    }
}
