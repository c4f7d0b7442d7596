/*
 * RecyclerView adapter that shows each HzChoiceBean's name in a row and passes row taps to an
 * optional OnItemClickListener. The listener may be set before or after binding, because each
 * click reads the field at the moment it happens. With no listener set, taps do nothing.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzChoiceBean;

import java.util.List;

/**
 * Patients to consult for; a tap reports the position.
 */
public class HzAdapter extends RecyclerView.Adapter<HzAdapter.ViewHolder> {
    private Context context;
    private List<HzChoiceBean> list;
    private OnItemClickListener onItemClickListener;

    public HzAdapter(Context context, List<HzChoiceBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a patient. */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its adapter position.
         */
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HzChoiceBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from the bound
                    // position, so it stays correct after items move; while an adapter update is
                    // pending it is RecyclerView.NO_POSITION (-1), and the listener receives that
                    // value.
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
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.hz_name);
        }
    }
}
