/*
 * Lists user reviews on the online diagnosis detail screen, one item_card_type_yhpl row per
 * VirtualAssessBean, showing a star score, avatar, name, date and comment text. Avatars load
 * through Glide from pic_url followed by each entry's head_img, so setUrl must run before rows
 * bind. onBindViewHolder passes the entry and its position to OneViewHolder, which also hides the
 * divider under the last row. An optional listener receives taps with the row's current layout
 * position.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisDetailsBean;
import com.lorbedex.ddb.view.StarLinearLayoutdkkNew;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 在线诊断详情 用户评论
 */
public class YhplAdapter extends RecyclerView.Adapter<YhplAdapter.BaseViewHolder> {

    private Context context;
    private List<OnlineDiagnosisDetailsBean.VirtualAssessBean> list;
    /**
     * Attached to rows only during binding, so it must be set before the list is shown to reach
     * every row.
     */
    private YhplAdapter.OnItemClickListener onItemClickListener; //监听点击事件
    /**
     * URL prefix placed in front of head_img; it stays null until setUrl is called and is read on
     * every bind.
     */
    private String pic_url;


    public YhplAdapter(Context context, List<OnlineDiagnosisDetailsBean.VirtualAssessBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(YhplAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public YhplAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only OneViewHolder is ever created, over item_card_type_yhpl.
        return new YhplAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_yhpl, parent, false));
    }

    @Override
    public void onBindViewHolder(final YhplAdapter.BaseViewHolder holder, int position) {
        // The position is forwarded so the holder can recognise the last row.
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up when the tap happens rather than when the row was
                    // bound, so it stays right after insertions or removals above the row.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; OneViewHolder supplies the real binding.
         */
        void setData(OnlineDiagnosisDetailsBean.VirtualAssessBean data, int pos) {

        }
    }

    private class OneViewHolder extends YhplAdapter.BaseViewHolder {

        private StarLinearLayoutdkkNew starLl;
        private RoundedImageView img;
        private TextView name;
        private TextView time;
        private TextView tv;
        private View view;

        public OneViewHolder(View itemView) {
            super(itemView);
            starLl = (StarLinearLayoutdkkNew) itemView.findViewById(R.id.star_ll);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            tv = (TextView) itemView.findViewById(R.id.tv);
            view = itemView.findViewById(R.id.view);
        }

        @Override
        void setData(OnlineDiagnosisDetailsBean.VirtualAssessBean data, int pos) {
            if (data != null) {
                // Float.parseFloat throws on a null or non-numeric star value, which aborts the
                // bind.
                starLl.setScore(Float.parseFloat(data.getStar()));
                // Rows with a null or empty head_img clear the recycled image instead of loading one.
                if (data.getHead_img() != null && !data.getHead_img().equals("")) {
                    // context and pic_url are the adapter's fields, reachable because
                    // OneViewHolder is an inner class.
                    Glide.with(context).load(pic_url + data.getHead_img()).into(img);
                } else {
                    // A recycled row must not keep the image from an earlier bind.
                    Glide.with(context).load((String) null).into(img);
                }
                name.setText(data.getName());
                if (data.getComment_time()!= null){
                    // split drops trailing empty strings, so a time made only of spaces yields an
                    // empty array, and this check keeps index 0 in range. A value such as 'day
                    // clock' shows as 'day'.
                    if (data.getComment_time().split(" ").length > 0) {
                        time.setText(data.getComment_time().split(" ")[0]);
                    }
                }
                tv.setText(data.getComment());
                // Only the last row hides its divider; the other branch sets VISIBLE because
                // holders move between positions.
                if (pos == list.size() - 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

        }


    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    /**
     * Stored for later binds only; rows that are already bound keep the old prefix until they are
     * rebound.
     */
    public void setUrl(String url) {
        pic_url = url;
    }

}
