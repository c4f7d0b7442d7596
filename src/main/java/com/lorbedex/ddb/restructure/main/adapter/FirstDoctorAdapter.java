/*
 * Binds a list of banner entries to a RecyclerView of image cards and loads each entry's image
 * with Glide. onCreateViewHolder always creates OneViewHolder, which overrides the empty setData
 * of the base holder, so every row is filled there. Row taps go to an optional listener, together
 * with the row's current layout position.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;

import java.util.List;

/**
 * ClassName:com.lorbedex.ddb.restructure.main.adapter.FirstDoctorAdapter
 */
public class FirstDoctorAdapter extends RecyclerView.Adapter<FirstDoctorAdapter.BaseViewHolder>{
    private OnItemClickListener onItemClickListener;//声明接口
    private Context context;
    private List<FirstPageBean.IndexBannerBean> list;

    public FirstDoctorAdapter(Context context, List<FirstPageBean.IndexBannerBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the click handler
     * only when a listener is already set; rows bound earlier stay without a handler until they
     * are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FirstDoctorAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_shou, parent, false));
    }

    @Override
    public void onBindViewHolder(final FirstDoctorAdapter.BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read when the click happens, not captured at bind time,
                    // so the reported position follows later moves of the row.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; the concrete holder fills its views here.
         */
        void setData(FirstPageBean.IndexBannerBean indexBannerBean) {

        }

    }

    private class OneViewHolder extends FirstDoctorAdapter.BaseViewHolder {
        private ImageView img;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }

        @Override
        void setData(FirstPageBean.IndexBannerBean indexBannerBean) {
            // A null entry skips loading, so the view keeps whatever image it last held.
            if (indexBannerBean != null) {
                // getImage() goes to Glide as it is, with no base URL put in front of it.
                Glide.with(context).load(indexBannerBean.getImage()).into(img);
            }
        }

    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }
}
