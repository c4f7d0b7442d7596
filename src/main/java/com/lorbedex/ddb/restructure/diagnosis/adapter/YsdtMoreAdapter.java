/*
 * Shows posts with the item_card_type_ysdt layout, one row per MoreDtBean.DynamiListBean. setUrl
 * provides the image URL prefix and a name printed on every row, and must be called before
 * binding. Rows show the image, that name, the full addtime, the title, hashtag labels and the
 * content, with no divider handling by position. Taps reach an optional listener with the row's
 * current layout position.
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
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtBean;

import java.util.List;

/**
 * 在线诊断详情 医生动态
 */
public class YsdtMoreAdapter extends RecyclerView.Adapter<YsdtMoreAdapter.BaseViewHolder> {

    private Context context;
    private List<MoreDtBean.DynamiListBean> list;
    /**
     * Attached to rows only while binding, so set it before the list is shown.
     */
    private OnItemClickListener onItemClickListener; //监听点击事件
    /**
     * Image URL prefix, null until setUrl.
     */
    private String pic_url;
    /**
     * Shared name shown on every row, set by setUrl rather than taken from the entries.
     */
    private String nameStr;


    public YsdtMoreAdapter(Context context, List<MoreDtBean.DynamiListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type creates OneViewHolder.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_ysdt, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // No position is passed; this holder has nothing that depends on the index.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken when the tap happens, so it follows the row after list
                    // changes.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op base; OneViewHolder overrides it.
         */
        void setData(MoreDtBean.DynamiListBean data) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView tv;
        private TextView typeTv;
        private TextView tvCon;

        public OneViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            tv = (TextView) itemView.findViewById(R.id.tv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            tvCon = (TextView) itemView.findViewById(R.id.tv_con);
        }

        @Override
        void setData(MoreDtBean.DynamiListBean data) {
            if (data != null) {
                // context and pic_url come from the outer adapter; the URL is pic_url followed by
                // images.
                Glide.with(context).load(pic_url + data.getImages()).into(img);
                name.setText(nameStr);
                // The whole addtime is shown, whereas YsdtAdapter keeps only the text before the
                // first space.
                time.setText(data.getAddtime());
                tv.setText(data.getTitle());
                String s = "";
                // Labels ['A','B'] become '#A    #B': the first gets '#', and later ones four
                // spaces and '#'. An empty list leaves the line empty, and a null list throws.
                for (int i = 0; i < data.getLabel_name().size(); i++) {
                    if (s.equals("")) {
                        s = "#" + data.getLabel_name().get(i);
                    } else {
                        s = s + "    #" + data.getLabel_name().get(i);
                    }
                }
                typeTv.setText(s);
                tvCon.setText(data.getContent());

            }

        }


    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    /**
     * Sets the prefix and the shared name; rows that are already bound change only after they are
     * rebound.
     */
    public void setUrl(String url, String name) {
        pic_url = url;
        this.nameStr = name;
    }

}
