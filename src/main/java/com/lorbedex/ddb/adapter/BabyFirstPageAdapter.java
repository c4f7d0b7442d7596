/*
 * Feeds a RecyclerView with one cell per baby, showing the head picture loaded by Glide into a
 * CircleImageView and the baby's name. Taps are passed on through MyItemClickListener, which the
 * owner may set at any time because it is read only when a tap happens. Cells are created in
 * onCreateViewHolder and filled in onBindViewHolder. The list is kept by reference.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyFirstPageBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

/**
 * Horizontal strip of the babies not shown at the moment: head picture and name; a tap reports
 * the position to the listener.
 */
public class BabyFirstPageAdapter extends RecyclerView.Adapter<BabyFirstPageAdapter.ViewHolder> {
    private Context context;
    private List<BabyFirstPageBean> list;
    private MyItemClickListener itemClickListener;

    public BabyFirstPageAdapter(Context context, List<BabyFirstPageBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Since the click handler looks this field up at tap time, setting or replacing the listener
     * after the cells are bound still takes effect.
     */
    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Tap on one of the other babies. */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baby_first_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BabyFirstPageBean item = list.get(position);
        // Picture and name are both read from the nested babyinfo; when it is null, neither is set
        // for this cell.
        if (item.getBabyinfo() != null) {
            Glide.with(context).load(item.getBabyinfo().getHeadimg()).into(holder.head);
            holder.name.setText(item.getBabyinfo().getName());
        }
        // A new click handler is attached on every bind, so it always reports the holder it
        // belongs to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition returns the holder's position at the moment of the tap,
                    // not the one captured at bind time, so it stays correct after items are
                    // inserted or removed. It can be RecyclerView.NO_POSITION (-1) while the
                    // holder is being removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cells are shown.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView name;

        /**
         * The views are looked up once, when the holder is created, and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.baby_first_page_head);
            name = (TextView) itemView.findViewById(R.id.baby_first_page_name);
        }
    }
}
