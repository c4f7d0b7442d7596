/*
 * Fills a RecyclerView from a list of strings plus one picture address given at construction. Each
 * bound row gets the string at its position as text, and Glide loads the same urlImg into its
 * ImageView, so every row shows an identical picture.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Reviews of a photography package: the shared picture urlImg beside each review text.
 */
public class PjTcAdapter extends RecyclerView.Adapter<PjTcAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Fixed for the adapter's life; there is no setter, so a new picture needs a new adapter.
     */
    private String urlImg;

    public PjTcAdapter(Context context, List<String> list, String urlImg) {
        this.context = context;
        this.list = list;
        this.urlImg = urlImg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pj_tc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = list.get(position);
        holder.text.setText(item);
        // Options are built again on each bind; default_new_icon shows while the load runs and
        // stays if it fails, e.g. when urlImg is null or unreachable.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_new_icon).error(R.mipmap.default_new_icon);
        Glide.with(context).load(urlImg).apply(options).into(holder.head);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.pj_tc_head);
            text = (TextView) itemView.findViewById(R.id.pj_tc_text);
        }
    }
}
