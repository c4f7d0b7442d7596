/*
 * Shows a list of image sources as RecyclerView cards from item_card_tc_sy, each loaded into
 * goods_icon with Glide. onCreateViewHolder always returns a OneViewHolder, and onBindViewHolder
 * passes only the string, not the position, to setData. An OnItemClickListener set before binding
 * receives the tapped card and its layout position.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.List;

public class SyTcAdapter extends RecyclerView.Adapter<SyTcAdapter.BaseViewHolder> {

    private Context context;
    private List<String> list;

    public SyTcAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_tc_sy, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        // A click handler is attached only while a listener is set at bind time. The reported
        // position is read with getLayoutPosition at the moment of the tap.
        if (onItemClickListener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards, so list.get is never reached.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private ImageView goodsIcon;

        public OneViewHolder(View itemView) {
            super(itemView);
            goodsIcon = (ImageView) itemView.findViewById(R.id.goods_icon);
        }

        @Override
        void setData(String data) {
            if (data != null) {
                // Glide is started with the adapter's context rather than the row view, so
                // requests follow that context's lifecycle. A null string starts no load, leaving
                // whatever image the recycled card last showed.
                Glide.with(context).load(data).into(goodsIcon);
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data) {

        }
    }
}
