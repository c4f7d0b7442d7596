/*
 * Binds a list of label strings to a RecyclerView, one item_maternity_type view per holder with
 * its single TextView set from the string at the bound position. The list is held by reference,
 * not copied, so changes to it show only after the caller notifies the adapter. A null list gives
 * zero items.
 */
package com.lorbedex.ddb.restructure.maternity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Labels of a maternity centre, one chip each.
 */
public class MaternityDetailsTypeAdapter extends RecyclerView.Adapter<MaternityDetailsTypeAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public MaternityDetailsTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maternity_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = list.get(position);
        holder.text.setText(item);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; each rebind only replaces the text.
            text = (TextView) itemView.findViewById(R.id.maternity_type_text);
        }
    }
}
