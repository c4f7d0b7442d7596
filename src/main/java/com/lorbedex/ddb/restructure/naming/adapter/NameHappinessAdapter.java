/*
 * Shows a list of plain strings, each in the detail text view of its own card, and forwards row
 * clicks with the current layout position to an optional listener.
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

public class NameHappinessAdapter extends RecyclerView.Adapter<NameHappinessAdapter.BaseViewHolder> {

    private Context context;

    /**
     * Held by reference; a null list gives zero rows instead of an error.
     */
    private List<String> list;

    private OnItemClickListener onItemClickListener;

    public NameHappinessAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_name_happiness,
                parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The string at this position goes straight to the holder with no formatting.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct if rows
                    // shift after binding.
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
        void setData(String data) {}
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView detail;

        public OneViewHolder(View view) {
            super(view);
            detail = view.findViewById(R.id.detail);
        }

        @Override
        void setData(String data) {
            // A null string skips setText, so a recycled card keeps the text of the row it showed
            // before.
            if (data != null) {
                detail.setText(data);
            }
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
