/*
 * Binds DocotorBean entries into a RecyclerView, one doctor_l_item card each, with an avatar
 * loaded by Glide, a name and a topic. onBindViewHolder hands each bean to the holder's setData,
 * which OneViewHolder overrides to fill its views. Item taps are reported through an optional
 * OnItemClickListener set on the adapter.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DocotorBean;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.List;

public class DoctorRegionAdapter extends RecyclerView.Adapter<DoctorRegionAdapter.BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<DocotorBean> list;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public DoctorRegionAdapter(Context context, List<DocotorBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DoctorRegionAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_l_item, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int i) {
        holder.setData(list.get(i));
        // The listener is attached only at bind time, so one set after rows are bound reaches
        // those rows only when they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position follows
                    // later inserts or moves rather than the index bound here.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The default does nothing. OneViewHolder, the only holder onCreateViewHolder creates,
         * overrides it.
         */
        void setData(DocotorBean bean) {
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    private class OneViewHolder extends BaseViewHolder {
        AvatarImageView img;
        TextView name, title;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = (AvatarImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            title = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        void setData(DocotorBean bean) {
            // A null bean is skipped, and the views keep whatever they last showed.
            if (bean != null) {
                Glide.with(context).load(bean.getDurl()).into(img);
                name.setText(bean.getDname());
                title.setText(bean.getDtopic());
            }
        }
    }
}
