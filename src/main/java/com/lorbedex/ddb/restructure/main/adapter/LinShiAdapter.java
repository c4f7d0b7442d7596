/*
 * Shows a recycler list of images, one per YiliaoUrlBean, each row inflated from tools_item_yl and
 * loaded through Glide from the bean's image field. onBindViewHolder passes both the bean and its
 * adapter position to the holder, because the position decides whether the row's extra view is
 * shown. A click listener set before binding receives the clicked row's current layout position.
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
import com.lorbedex.ddb.restructure.main.entity.FirstUpBean;

import java.util.List;

public class LinShiAdapter extends RecyclerView.Adapter<LinShiAdapter.BaseViewHolder> {
    private Context context;
    private List<FirstUpBean.YiliaoUrlBean> list;
    public LinShiAdapter(Context context, List<FirstUpBean.YiliaoUrlBean> list) {
        this.context = context;
        this.list = list;

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_item_yl, parent, false));
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(FirstUpBean.YiliaoUrlBean data, int i){}
    }
    private class OneViewHolder extends BaseViewHolder {
        private ImageView img;
        /**
         * Child view found by the id view; setData shows or hides it depending on the row's
         * position.
         */
        private View view;

        public OneViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            this.view = (View) view.findViewById(R.id.view);
        }

        @Override
        void setData(FirstUpBean.YiliaoUrlBean data,int i) {
            if (data != null){
                Glide.with(context).load(data.getYiliao_img()).into(img);
                // Even positions show the view and odd ones hide it, so rows 0, 2 and 4 show it
                // and rows 1 and 3 do not. Both branches set visibility explicitly because a
                // recycled holder keeps its last state.
                if (i % 2 == 0){
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.GONE);
                }
            }

        }
    }


    public interface OnItemClickListener{
        void OnItemClick(View view , int post);
    }
}
