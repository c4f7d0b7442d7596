/*
 * Lists posts on the online diagnosis detail screen, one item_card_type_ysdt row per
 * DynamiListBean. setUrl supplies both the image URL prefix and one name shown on every row, so it
 * must be called before binding. Each row shows the image, that shared name, the part of addtime
 * before the first space, the title, the labels as hashtags and the content, and the last row
 * hides its divider. Taps reach an optional listener with the row's current layout position.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 在线诊断详情 医生动态
 */
public class YsdtAdapter extends RecyclerView.Adapter<YsdtAdapter.BaseViewHolder> {

    private Context context;
    private List<OnlineDiagnosisDetailsBean.DynamiListBean> list;
    /**
     * Checked during binding only, so it has to be set before rows are bound.
     */
    private YsdtAdapter.OnItemClickListener onItemClickListener; //监听点击事件
    /**
     * Placed in front of each entry's images value; null until setUrl.
     */
    private String pic_url;
    /**
     * The same text for every row, not read from the entries; set together with pic_url in setUrl.
     */
    private String nameStr;


    public YsdtAdapter(Context context, List<OnlineDiagnosisDetailsBean.DynamiListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(YsdtAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public YsdtAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type: always OneViewHolder over item_card_type_ysdt.
        return new YsdtAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_ysdt, parent, false));
    }

    @Override
    public void onBindViewHolder(final YsdtAdapter.BaseViewHolder holder, int position) {
        // The position is forwarded so the holder can hide the last row's divider.
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is resolved at tap time through getLayoutPosition, not captured at
                    // bind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it.
         */
        void setData(OnlineDiagnosisDetailsBean.DynamiListBean data, int pos) {

        }
    }

    private class OneViewHolder extends YsdtAdapter.BaseViewHolder {

        private RoundedImageView img;
        private TextView name;
        private TextView time;
        private TextView tv;
        private TextView typeTv;
        private TextView tvCon;
        private View view;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            tv = (TextView) itemView.findViewById(R.id.tv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            tvCon = (TextView) itemView.findViewById(R.id.tv_con);
            view = itemView.findViewById(R.id.view);
        }

        @Override
        void setData(OnlineDiagnosisDetailsBean.DynamiListBean data, int pos) {
            if (data != null) {
                // Glide.with(context) uses the outer adapter's context; the requested URL is
                // pic_url followed by images.
                Glide.with(context).load(pic_url + data.getImages()).into(img);
                name.setText(nameStr);
                if (data.getAddtime() != null){
                    // split omits trailing empty strings, so an addtime of only spaces gives an
                    // empty array, and this check keeps [0] in range. An addtime such as 'day
                    // clock' shows 'day'.
                    if (data.getAddtime().split(" ").length > 0) {
                        time.setText(data.getAddtime().split(" ")[0]);
                    }
                }
                tv.setText(data.getTitle());
                String s = "";
                // Builds the hashtag line: the first label gets '#', and each later one gets four
                // spaces and '#'. Labels ['A','B'] give '#A    #B', an empty list leaves the line
                // empty, and a null list throws.
                for (int i = 0; i < data.getLabel_name().size(); i++) {
                    if (s.equals("")) {
                        s = "#" + data.getLabel_name().get(i);
                    } else {
                        s = s + "    #" + data.getLabel_name().get(i);
                    }
                }
                typeTv.setText(s);
                tvCon.setText(data.getContent());
                // Hides the divider on the last row only, and sets VISIBLE otherwise because
                // holders are reused across positions.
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
     * Both values are read at bind time, so rows that are already bound show the new prefix and
     * name only after they are rebound.
     */
    public void setUrl(String url, String name) {
        pic_url = url;
        this.nameStr = name;
    }

}
