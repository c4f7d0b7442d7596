/*
 * Shows a grid of image tiles, one per entry in the list, where each entry is a drawable resource
 * id set straight into an ImageView. The adapter also implements the drag callbacks of
 * ItemTouchHelperAdapter. onItemMove reorders the list and tells RecyclerView about the move,
 * while onItemSelect and onItemClear shrink the dragged tile and then restore it. The list
 * reference comes from the caller, so every reorder is visible to anyone else holding that list.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.sync.EditModularSync;
import com.lorbedex.ddb.restructure.main.sync.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 名称：com.lorbedex.ddb.restructure.main.adapter.EditModularMoveAdapter.java
 * 作 用：首页 编辑 模块adapter
 */

public class EditModularMoveAdapter extends RecyclerView.Adapter<EditModularMoveAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Drawable resource ids, one per tile. This is the same list object the constructor receives,
     * and drags change it in place.
     */
    private List<Integer> data;
    private LayoutInflater inflater;
    private EditModularSync sync;
    private Context context;
    private OnItemRemoveListener listener;

    public EditModularMoveAdapter(Context context, List<Integer> data, EditModularSync sync) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.sync = sync;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.edit_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The stored Integer is used as a resource id, so each element must name a real drawable.
        Integer integer = data.get(position);
        holder.img.setImageResource(integer);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, int fromPosition, int toPosition) {
        // Both positions must be below the size, or the move is ignored; for example, with 4 items
        // a move from 3 to 4 does nothing.
        if (fromPosition < data.size() && toPosition < data.size()) {
            // The list is swapped before notifyItemMoved so that the data order matches what
            // RecyclerView shows; for example, moving 1 to 2 on [a,b,c] gives [a,c,b].
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder srcHolder) {
        // Shrinking the tile to 80% marks it as picked up; onItemClear undoes this.
        srcHolder.itemView.setScaleX(0.8f);
        srcHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder srcHolder) {
        // Restores full scale when the drag ends, so a recycled view does not keep the 0.8 scale.
        srcHolder.itemView.setScaleX(1f);
        srcHolder.itemView.setScaleY(1f);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener){
        this.listener = listener;
    }


    public interface OnItemRemoveListener {
        void remove(Integer img);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView del;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            img =  itemView.findViewById(R.id.img);
            del = itemView.findViewById(R.id.del);
            title =  itemView.findViewById(R.id.title);
        }
    }
}
