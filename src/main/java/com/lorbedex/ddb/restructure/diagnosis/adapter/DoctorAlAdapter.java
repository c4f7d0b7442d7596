/*
 * Binds case entries to RecyclerView cards that show only each entry's content text. Only view
 * type 0 is handled, and it builds OneViewHolder. A null list shows no cards. Clicks reach an
 * optional listener with the row's current layout position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;

import java.util.List;

public class DoctorAlAdapter extends RecyclerView.Adapter<DoctorAlAdapter.BaseViewHolder> {
    private Context context;
    private List<DoctorDetailsNewBean.CaseBean> list;

    public DoctorAlAdapter(Context context, List<DoctorDetailsNewBean.CaseBean> list) {
        this.context = context;
        this.list = list;
    }

    //点击事件
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Read only in onBindViewHolder, so it must be set before the rows it should cover are bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //重写3个方法
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row has type 0. An unhandled type would
        // return the null holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                //实例化视图的布局
                holder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_shodduddd, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        //绑定数据
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            //设置点击监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so it reflects the row's current
                    // place rather than the position it was bound with.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    //默认布局
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Default binding does nothing; OneViewHolder overrides it.
         */
        void setData(DoctorDetailsNewBean.CaseBean bean) {

        }
    }

    //布局1
    private class OneViewHolder extends BaseViewHolder {
        private TextView contentTv;

        public OneViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
        }

        @Override
        void setData(DoctorDetailsNewBean.CaseBean bean) {
            // A null entry skips binding, so a recycled card keeps whatever text it showed before.
            if (bean != null) {
                contentTv.setText(bean.getContent());
            }
        }
    }
}
