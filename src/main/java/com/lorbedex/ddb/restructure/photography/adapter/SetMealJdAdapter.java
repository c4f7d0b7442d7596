/*
 * Lists strings in a RecyclerView, one per item_set_meal_jd row in its TextView, and reports taps
 * through an optional OnItemClickListener. Each bind attaches a fresh click listener that looks up
 * the row's position at tap time, so the listener may be set at any point before the taps it
 * should catch.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Studio addresses of a photography package, one a row; a tap reports the position.
 */
public class SetMealJdAdapter extends RecyclerView.Adapter<SetMealJdAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Null until set; with no listener, a tap does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public SetMealJdAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_meal_jd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String item = list.get(position);
        holder.address.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The adapter position is read when tapped rather than the position captured
                    // at bind time, so rows moved since binding report where they are now; it can
                    // be -1 while a layout change is pending.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.set_meal_jd_address);
        }
    }
}
