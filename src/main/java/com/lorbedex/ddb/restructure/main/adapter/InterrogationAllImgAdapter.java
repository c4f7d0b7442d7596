/*
 * Shows a category's ad pictures as a list of images. Each image URL is the base prefix given
 * through setUrl followed by the ad's own path, and Glide loads it. onCreateViewHolder always
 * creates OneViewHolder, which overrides the empty setData of the base holder. Row taps go to an
 * optional listener, together with the row's current layout position.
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
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;

import java.util.List;

/**
 * ClassName:com.lorbedex.ddb.restructure.main.adapter.InterrogationAllImgAdapter
 */
public class InterrogationAllImgAdapter extends RecyclerView.Adapter<InterrogationAllImgAdapter.BaseViewHolder> {

    private OnItemClickListener onItemClickListener;//声明接口
    private Context context;
    private List<InterrogationFragmentBean.TypeListBean.AdBean> list;
    /**
     * Prefix put in front of each getAd_pic(); it must be set before binding, because Java string
     * joining turns a null prefix into the text "null".
     */
    private String pic_url;

    public InterrogationAllImgAdapter(Context context, List<InterrogationFragmentBean.TypeListBean.AdBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public InterrogationAllImgAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gg_img_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final InterrogationAllImgAdapter.BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        // The tap handler is attached only if a listener is already set when the row binds.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens, so it matches the row's
                    // place at that moment.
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

        /**
         * Does nothing by default; the concrete holder loads the picture here.
         */
        void setData(InterrogationFragmentBean.TypeListBean.AdBean adBean) {

        }

    }

    private class OneViewHolder extends InterrogationAllImgAdapter.BaseViewHolder {
        private ImageView ymzxImg;

        public OneViewHolder(View itemView) {
            super(itemView);
            ymzxImg = itemView.findViewById(R.id.ymzx_img);
        }

        @Override
        void setData(InterrogationFragmentBean.TypeListBean.AdBean adBean) {
            // A null entry skips loading, so the view keeps its previous image.
            if (adBean != null) {
                // The prefix and the path are joined directly, with no separator added; for
                // example, "p/" and "a.png" give "p/a.png".
                Glide.with(context).load(pic_url + adBean.getAd_pic()).into(ymzxImg);
            }
        }

    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    /**
     * InterrogationAllAdapter calls this with its own base URL right after creating the adapter.
     */
    public void setUrl(String pic_url) {
        this.pic_url = pic_url;
    }
}
