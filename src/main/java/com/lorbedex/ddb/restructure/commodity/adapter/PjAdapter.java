/*
 * RecyclerView adapter that shows one item_card_pj row per string in the given list and reports
 * row clicks to an optional OnItemClickListener with the current layout position. Each row holds a
 * MyGridView. When a row is bound with non-null data, its grid gets a new PjImgAdapter built from
 * a five-item list and the adapter's context.
 */
package com.lorbedex.ddb.restructure.commodity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PjAdapter extends RecyclerView.Adapter<PjAdapter.BaseViewHolder> {

    private Context context;
    private List<String> list;

    public PjAdapter(Context context, List<String> listItem) {
        this.context = context;
        this.list = listItem;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_pj, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // The listener is checked at bind time, so rows bound before setOnItemClickListener is
        // called get no click handler.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private MyGridView mgv;
        public OneViewHolder(View itemView) {
            super(itemView);
            mgv = (MyGridView)itemView.findViewById(R.id.mgv);
        }

        @Override
        void setData(String data) {
            // With null data the grid is left untouched, so a recycled holder keeps the grid
            // adapter from its previous row.
            if(data != null) {
                List<String> lm = new ArrayList<>();
                lm.add("");
                lm.add("");
                lm.add("");
                lm.add("");
                lm.add("");
                // A new PjImgAdapter is created on every bind and is not reused across rows.
                PjImgAdapter adapter = new PjImgAdapter(context,lm);
                mgv.setAdapter(adapter);
            }
        }
    }
}
