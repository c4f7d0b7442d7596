/*
 * Shows a list of strings in item_card_name_avoid rows, placing each string in the row's single
 * detail text view. Row clicks go to an optional listener, with the position taken from the holder
 * at the moment of the click.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

public class NameAvoidAdapter extends RecyclerView.Adapter<NameAvoidAdapter.BaseViewHolder> {

    private NameAvoidAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * Kept by reference; a null list is reported as zero rows.
     */
    private List<String> list;

    public NameAvoidAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(NameAvoidAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameAvoidAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NameAvoidAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_name_avoid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NameAvoidAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // A row gets a click handler only if a listener was set before it was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index follows any later
                    // changes to row order.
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
         * Empty default; OneViewHolder overrides it.
         */
        void setData(final String name) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView detail;

        public OneViewHolder(View itemView) {
            super(itemView);
            detail = itemView.findViewById(R.id.detail);
        }

        @Override
        void setData(String s) {
            // A null string leaves the detail view unchanged, so a recycled row keeps its previous
            // text.
            if (s != null) {
                detail.setText(s);
            }
        }
    }
}
