/*
 * Shows a list of plain strings, one per item_card_name row. An optional click listener receives
 * the clicked row's position as read at click time. OneViewHolder.setData binds each string as-is.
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

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * Held by reference; a null list counts as zero rows.
     */
    private List<String> list;

    public NameAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_name, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // Only rows bound after a listener is set get a click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is looked up when the click happens, so it reflects inserts or
                    // removals made since binding.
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
         * Empty default that OneViewHolder overrides.
         */
        void setData(final String name) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView text;

        public OneViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }

        @Override
        void setData(String name) {
            // A null entry skips setText, so a recycled row keeps the text it last displayed.
            if (name != null) {
                text.setText(name);
            }
        }
    }
}
