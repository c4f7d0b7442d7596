/*
 * A RecyclerView adapter over a list of strings that inflates item_card_xg for each entry. Both
 * setData methods are empty, so the strings are never shown. The adapter's only effects are the
 * row count and forwarding row clicks to an optional listener, which reports the layout position
 * at click time.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;

import java.util.List;

public class XgAdapter extends RecyclerView.Adapter<XgAdapter.BaseViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public XgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a OneViewHolder with the unchanged layout.
        return new XgAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_xg, parent, false));
    }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place.
                    onItemClickListener.OnItemClick(holder.itemView,holder.getLayoutPosition());
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        public OneViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        void setData(String data) {

        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View view,int position);
    }
}
