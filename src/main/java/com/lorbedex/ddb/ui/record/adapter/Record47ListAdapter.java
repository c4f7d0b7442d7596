/*
 * Feeds a RecyclerView with rows from item_record47_list, each holding a date tag and a
 * gestational-week text bound through ButterKnife. No data source is held. The count is a fixed
 * twenty and binding sets nothing, so every row shows its layout as inflated.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;

public class Record47ListAdapter extends RecyclerView.Adapter<Record47ListAdapter.ViewHolder> {

    private Context context;

    public Record47ListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Record47ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record47_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always twenty rows, at positions 0 to 19, whatever the context holds.
        return 20;
    }

    @Override
    public void onBindViewHolder(Record47ListAdapter.ViewHolder holder, int position) {

    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemDateTag;
        TextView itemGestationalweek;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


}
