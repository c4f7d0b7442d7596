/*
 * Binds a list of past records into RecyclerView rows, each showing its 1-based place, its add
 * time, its length and a tick image. The adapter keeps the caller's list as it is and writes the
 * selection straight into the list's items. A tick tap flips isSelect and rebinds only that row,
 * so whoever holds the same list reads the choices from it. A row tap goes to the optional
 * listener with the row's current position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyDataBean;

import java.util.List;

/**
 * Past fetal heart records to choose from: number, date and length; the tick marks a record as
 * chosen, and a tap on the row opens it.
 */
public class JlAdapter extends RecyclerView.Adapter<JlAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Stored as given, not copied, so the isSelect changes made here show in the caller's list; a
     * null list yields no rows.
     */
    private List<MyDataBean.PastListBean> list;
    /**
     * Optional; it is checked at tap time, so it may be set after rows are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public JlAdapter(Context context, List<MyDataBean.PastListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a record. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyDataBean.PastListBean item = list.get(position);
        // The number is the display position plus one, so position 0 shows "1"; it follows the
        // row's place, not any field of the record.
        holder.num.setText((position + 1) + "");
        holder.time.setText(item.getAddtime());
        holder.timeLong.setText(item.getTime_long());
        // isSelect 1 marks a record chosen to send with the reminder.
        holder.check.setImageResource(item.getIsSelect() == 1 ? R.drawable.xei : R.drawable.wix);
        // A new listener is set on every bind so it always refers to the item captured for this
        // bind.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 becomes 1, so 0 goes to 1, 1 goes back to 0, and a stray
                // 2 becomes 1.
                item.setIsSelect(item.getIsSelect() == 1 ? 0 : 1);
                // Reads the position at tap time rather than the bound one, which can be stale
                // after inserts; the rebind redraws the tick from the new isSelect.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                    // being removed, so the listener can receive -1.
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
        ImageView check;
        TextView num;
        TextView time;
        TextView timeLong;

        public ViewHolder(View itemView) {
            super(itemView);
            check = (ImageView) itemView.findViewById(R.id.jl_check);
            num = (TextView) itemView.findViewById(R.id.jl_num);
            time = (TextView) itemView.findViewById(R.id.jl_time);
            timeLong = (TextView) itemView.findViewById(R.id.jl_time_long);
        }
    }
}
