/*
 * Shows a list of strings as RecyclerView text rows from set_meal_det_type_item, with the row at
 * adapter position 0 styled differently from the rest. onCreateViewHolder always builds a
 * OneViewHolder. onBindViewHolder passes it the string and its position through
 * BaseViewHolder.setData. An OnItemClickListener set before binding is attached to each row as it
 * is bound.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

public class SetMealTypeAdapter extends RecyclerView.Adapter<SetMealTypeAdapter.BaseViewHolder> {

    private Context context;
    private List<String> list;

    public SetMealTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Callback for row taps; position is the holder's layout position when the tap happens.
     */
    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_det_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // The listener is read at bind time, so one set after rows are bound reaches only rows
        // bound later. getLayoutPosition is read inside onClick, so a row that moved since binding
        // reports where it is now.
        if (onItemClickListener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder and list.get are never reached.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView type;

        public OneViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type);
        }

        @Override
        void setData(String data, int position) {
            if (data != null) {
                type.setText(data);
                // Styling depends only on position, not on any selection state. Both branches set
                // color and background because holders are recycled, and a row reused after
                // showing position 0 would otherwise keep that look.
                if (position == 0) {
                    type.setTextColor(Color.parseColor("#FF84BB"));
                    type.setBackgroundResource(R.drawable.fen_se_s);
                }else {
                    type.setTextColor(Color.parseColor("#333333"));
                    type.setBackgroundResource(R.drawable.fen_se_n);
                }
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data, int position) {

        }
    }
}
