/*
 * Shows user reviews with the same item_card_type_yhpl row layout, filling the star score, avatar,
 * name, comment time and comment text from each MorePlBean.VirtualAssessBean. Unlike YhplAdapter,
 * it passes no position to the holder, does not touch a divider and shows comment_time unsplit.
 * Avatars come from pic_url followed by head_img, so setUrl has to run before binding. Taps reach
 * an optional listener with the row's current layout position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlBean;
import com.lorbedex.ddb.view.StarLinearLayoutdkkNew;

import java.util.List;

/**
 * 在线诊断详情 用户评论
 */
public class YhplMoreAdapter extends RecyclerView.Adapter<YhplMoreAdapter.BaseViewHolder> {

    private Context context;
    private List<MorePlBean.VirtualAssessBean> list;
    /**
     * Used only while binding, so register it before the list is displayed.
     */
    private OnItemClickListener onItemClickListener; //监听点击事件
    /**
     * Avatar URL prefix, null until setUrl stores one.
     */
    private String pic_url;


    public YhplMoreAdapter(Context context, List<MorePlBean.VirtualAssessBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type creates OneViewHolder.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_yhpl, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Only the entry is passed, because this holder has no last-row handling that would need
        // the index.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is evaluated at tap time, so it reflects any moves since
                    // the row was bound.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op in the base class; OneViewHolder overrides it.
         */
        void setData(MorePlBean.VirtualAssessBean data) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private StarLinearLayoutdkkNew starLl;
        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView tv;

        public OneViewHolder(View itemView) {
            super(itemView);
            starLl = (StarLinearLayoutdkkNew) itemView.findViewById(R.id.star_ll);
            img = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        void setData(MorePlBean.VirtualAssessBean data) {
            if (data != null) {
                // Float.parseFloat throws when star is null or not numeric.
                starLl.setScore(Float.parseFloat(data.getStar()));
                // Rows with a null or empty head_img clear the recycled image instead of loading one.
                if (data.getHead_img() != null && !data.getHead_img().equals("")) {
                    // pic_url is concatenated as it stands, so the prefix must already be set when
                    // rows bind.
                    Glide.with(context).load(pic_url + data.getHead_img()).into(img);
                } else {
                    Glide.with(context).load((String) null).into(img);
                }
                name.setText(data.getName());
                // The full comment_time is shown, whereas YhplAdapter keeps only the text before
                // the first space.
                time.setText(data.getComment_time());
                tv.setText(data.getComment());
            }

        }


    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    public void setUrl(String url) {
        pic_url = url;
    }

}
