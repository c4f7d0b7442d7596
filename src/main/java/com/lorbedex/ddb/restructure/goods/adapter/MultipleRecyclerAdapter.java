/*
 * Shows each string of the caller's list as the text of one item_multiple_label row, with no click
 * handling.
 */
package com.lorbedex.ddb.restructure.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Labels of a lactation goods item, one chip each.
 */
public class MultipleRecyclerAdapter extends RecyclerView.Adapter<MultipleRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public MultipleRecyclerAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept, not copied, so changes to it show only after the adapter is notified.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = list.get(position);
        holder.text.setText(item);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain multiple_label_text, or text stays null and binding
            // fails.
            text = (TextView) itemView.findViewById(R.id.multiple_label_text);
        }
    }
}
