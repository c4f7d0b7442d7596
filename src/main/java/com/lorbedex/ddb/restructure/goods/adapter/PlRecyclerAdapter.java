/*
 * Shows the name of each TagsBean in the caller's list as an item_pl_tag row and forwards taps
 * through the optional OnItemClickListener.
 */
package com.lorbedex.ddb.restructure.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.goods.entity.LactationGoodsBean;

import java.util.List;

/**
 * Review tags of a lactation goods item, one chip each; a tap reports the position.
 */
public class PlRecyclerAdapter extends RecyclerView.Adapter<PlRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<LactationGoodsBean.TagsBean> list;
    private OnItemClickListener onItemClickListener;

    public PlRecyclerAdapter(Context context, List<LactationGoodsBean.TagsBean> list) {
        this.context = context;
        // The caller's list is kept as is; changes need a notify call to appear.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        /**
         * position is the holder's adapter position at tap time and can be
         * RecyclerView.NO_POSITION (-1) when the row has no current position.
         */
        void OnItemClick(View vieww, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pl_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LactationGoodsBean.TagsBean item = list.get(position);
        // A null name shows as empty text.
        holder.text.setText(item.getName());
        // The listener is looked up at tap time, so setOnItemClickListener may be called after
        // binding; with none set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.pl_tag_text);
        }
    }
}
