/*
 * Shows a list of strings as RecyclerView rows from set_meal_xz_item, writing each string into the
 * row's detail_x TextView. Every holder is a OneViewHolder, which gets its string from
 * onBindViewHolder through BaseViewHolder.setData. If an OnItemClickListener was set beforehand,
 * each bound row reports taps with its view and current layout position.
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

public class SetMealXzAdapter extends RecyclerView.Adapter<SetMealXzAdapter.BaseViewHolder> {

    private List<String> listXxxData;
    private Context context;
    private List<String> list;

    public SetMealXzAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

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
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_xz_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // The null check happens per bind, so rows bound before a listener is registered get no
        // click handler. The tapped position comes from getLayoutPosition at click time.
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
        // With no list the adapter reports zero items, so binding never touches list.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView detailX;

        public OneViewHolder(View itemView) {
            super(itemView);
            detailX = (TextView) itemView.findViewById(R.id.detail_x);
        }

        @Override
        void setData(String data, int position) {
            // Null entries are skipped, leaving a recycled row showing its earlier text.
            if (data != null) {
                detailX.setText(data);
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default that OneViewHolder overrides to fill detail_x.
         */
        void setData(String data, int position) {

        }
    }
}
