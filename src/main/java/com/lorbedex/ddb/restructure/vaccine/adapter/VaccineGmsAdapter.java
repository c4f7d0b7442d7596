/*
 * Binds VaccineGmsBean records to rows inflated from item_vaccine_gms, showing each record's
 * content and addtime. A long press on a row hands the pressed view and that row's current adapter
 * position to the listener given through setOnItemLongClickListner. The list is held by reference,
 * so the caller's list is the one the rows read from.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineGmsBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineGmsPresenter;

import java.util.List;

/**
 * Allergy records of a baby: what and when; a long press reports the position.
 */
public class VaccineGmsAdapter extends RecyclerView.Adapter<VaccineGmsAdapter.ViewHolder> {
    private Context context;
    private List<VaccineGmsBean> list;
    private VaccineGmsPresenter presenter;
    /**
     * Stays null until setOnItemLongClickListner runs; until then a long press is consumed and
     * nothing else happens.
     */
    private OnItemLongClickListener onItemLongClickListener;

    public VaccineGmsAdapter(Context context, List<VaccineGmsBean> list, VaccineGmsPresenter presenter) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
    }

    /**
     * Can be called before or after rows are bound, because each handler reads this field when the
     * press happens, not when the row is bound.
     */
    public void setOnItemLongClickListner(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /** Long press on a record (the screen offers to delete it through the presenter). */
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vaccine_gms, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VaccineGmsBean item = list.get(position);
        holder.content.setText(item.getContent());
        holder.time.setText(item.getAddtime());
        // A new handler is attached on every bind and replaces the one left by the holder's
        // previous item.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The position is read when the press happens rather than taken from the bind
                    // call, so it follows items that have moved since binding; while a row is
                    // being removed this returns RecyclerView.NO_POSITION (-1), and the listener
                    // gets that value as it is.
                    onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true marks the press as handled even when no listener is set, so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the two TextViews once, when the holder is created, so binding only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.vaccine_gms_content);
            time = (TextView) itemView.findViewById(R.id.vaccine_gms_time);
        }
    }
}
