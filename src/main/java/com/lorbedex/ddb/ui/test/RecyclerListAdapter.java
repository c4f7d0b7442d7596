/*
 * A RecyclerView adapter. onCreateViewHolder inflates the platform's simple_list_item_1, and the
 * holder finds its text1 TextView once; onBindViewHolder then only sets the string for the
 * position. viewType is ignored, so every row has the same layout.
 */
package com.lorbedex.ddb.ui.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One text row per string. The list is held by reference.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {
    private final Context context;
    /**
     * final fixes which list is used, not its contents; after changing them, the caller must call
     * a notify method before the view updates.
     */
    private final List<String> list;

    public RecyclerListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
