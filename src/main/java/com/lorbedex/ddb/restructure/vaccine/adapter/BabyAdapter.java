/*
 * Binds each VaccineBabyBean to an item_vaccine_baby row: its name as text and its head image
 * loaded by Glide from getHead_img. The default baby icon shows both while the image loads and
 * when it fails. Taps go to an optional OnItemClickListener, which can be set at any time because
 * the click handler reads the field only when a click happens.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineRevisionBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

/**
 * Babies of the vaccination screen: head picture and name; a tap reports the position.
 */
public class BabyAdapter extends RecyclerView.Adapter<BabyAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount treats null as empty.
     */
    private List<VaccineRevisionBean.VaccineBabyBean> list;
    /**
     * May be null, or set after rows are bound; each click reads it at that moment.
     */
    private OnItemClickListener onItemClickListener;

    public BabyAdapter(Context context, List<VaccineRevisionBean.VaccineBabyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        /**
         * position is the holder's current adapter position, which is RecyclerView.NO_POSITION
         * while the row is being removed.
         */
        void OnItemClick(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vaccine_baby, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VaccineRevisionBean.VaccineBabyBean item = list.get(position);
        holder.name.setText(item.getName());
          // The placeholder and the error image are the same icon, so a failed load looks like one
          // still waiting.
          RequestOptions options = new RequestOptions().placeholder(R.mipmap.baby_icon_default).error(R.mipmap.baby_icon_default);
          // The request follows the lifecycle of context, and into() replaces any earlier request
          // on the recycled ImageView.
          Glide.with(context).load(item.getHead_img()).apply(options).into(holder.head);

        // A new listener is set on each bind. It reads the position at click time rather than the
        // bound one, so it stays correct after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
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
        CircleImageView head;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.vaccine_baby_head);
            name = (TextView) itemView.findViewById(R.id.vaccine_baby_name);
        }
    }
}
