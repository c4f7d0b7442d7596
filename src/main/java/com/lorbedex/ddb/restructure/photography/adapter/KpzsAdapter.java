/*
 * Shows a list of picture addresses in a RecyclerView: each row inflated from item_kpzs holds one
 * ImageView, and binding hands the string at that position to Glide to load into it.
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

/**
 * Customer photos shown for a photography package, one picture a row.
 */
public class KpzsAdapter extends RecyclerView.Adapter<KpzsAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public KpzsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kpzs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = list.get(position);
        // Glide binds the request to the context's lifecycle and replaces any earlier request on
        // the recycled ImageView; no placeholder or error image is set, unlike PjTcAdapter.
        Glide.with(context).load(item).into(holder.img);

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.kpzs_img);
        }
    }
}
