/*
 * Binds the picked tools into draggable RecyclerView cells and keeps the caller's list in step
 * with what the user does. A drag helper calls onItemSelect when a cell is picked up, onItemMove
 * as it moves, and onItemClear on release. The remove button deletes an entry, clears its isSelect
 * flag and passes it to the listener. Because the list is shared, the caller reads the new order
 * and membership straight from it.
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
import com.lorbedex.ddb.restructure.main.entity.FunctionItem;
import com.lorbedex.ddb.restructure.main.sync.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The tools the user picked for the home page, in their order. Cells can be dragged into another
 * order, and the remove button takes a tool out and tells the listener, which clears its mark in
 * the list of all tools.
 */
public class FunctionBlockAdapter extends RecyclerView.Adapter<FunctionBlockAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    /** The caller's list, changed in place by moves and removals. */
    private List<FunctionItem> data;
    private OnItemRemoveListener listener;

    public FunctionBlockAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_function_block, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FunctionItem item = data.get(position);
        // imageUrl names a drawable of this package, as in FunctionAdapter; an unknown name shows none.
        int id = item.imageUrl == null ? 0
                : context.getResources().getIdentifier(item.imageUrl, "drawable", context.getPackageName());
        // An id of 0 clears the image, so a recycled cell never keeps the previous tool's icon.
        holder.iv.setImageResource(id);
        holder.text.setText(item.name);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, because earlier
                // removals shift the cells below; it is -1 while the cell is being removed, which
                // the check rejects.
                int index = holder.getAdapterPosition();
                if (index < 0 || index >= data.size()) {
                    return;
                }
                // For example, tapping the button on B in A, B, C leaves A, C, animates row 1 away
                // and hands B to the listener with isSelect false.
                FunctionItem removed = data.remove(index);
                removed.isSelect = false;
                notifyItemRemoved(index);
                if (listener != null) {
                    listener.remove(removed);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // The swap changes the shared list itself, so the new order is kept with no extra step;
        // with A, B, C a move from 0 to 1 gives B, A, C.
        if (fromPosition < data.size() && toPosition < data.size()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // The dragged cell shrinks a little while it is held.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        // Restores full size when the drag ends, undoing the shrink from onItemSelect.
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    /** A tool was taken out of the picked tools. */
    public interface OnItemRemoveListener {
        void remove(FunctionItem sub);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView btn;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.function_block_iv);
            text = (TextView) itemView.findViewById(R.id.function_block_text);
            btn = (ImageView) itemView.findViewById(R.id.function_block_btn);
        }
    }
}
