/*
 * Binds master entries to RecyclerView rows inflated from item_master_revision, and each
 * ViewHolder looks up its head, name and desc views once when it is created. Binding copies the
 * bean's fields into those views and installs a click listener that forwards to whatever was
 * passed to setOnItemClickListener. The listener may be set before or after binding, because the
 * click handler reads the field at click time. With none set, taps do nothing.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterRevisionBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

/**
 * Naming masters (babyname/dslist_arr.php): head picture, name and introduction; a tap reports
 * the position.
 */
public class MasterRevisionAdapter extends RecyclerView.Adapter<MasterRevisionAdapter.ViewHolder> {
    private Context context;
    private List<MasterRevisionBean> list;
    /**
     * Read when a row is tapped, not when it is bound, so replacing it also changes what happens
     * for rows already on screen.
     */
    private OnItemClickListener onItemClickListener;

    public MasterRevisionAdapter(Context context, List<MasterRevisionBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a master. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_master_revision, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous item.
        final MasterRevisionBean item = list.get(position);
        holder.head.setText(item.getHeadimg());
        holder.name.setText(item.getName());
        holder.desc.setText(item.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time instead of the bound position, so a
                    // row that moved after binding still reports where it is now. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView name;
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.master_revision_head);
            name = (TextView) itemView.findViewById(R.id.master_revision_name);
            desc = (TextView) itemView.findViewById(R.id.master_revision_desc);
        }
    }
}
