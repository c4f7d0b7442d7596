/*
 * RecyclerView adapter that loads one image URL per item into a picture cell with Glide and
 * reports taps to an optional listener. Binding calls BaseViewHolder.setData, which does nothing
 * in the base class; OneViewHolder overrides it, and OneViewHolder is the only holder type
 * onCreateViewHolder builds.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameRepeatVBean;

import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.BaseViewHolder> {
    private Context context;

    private List<NameRepeatVBean.ExampleImgBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ImgAdapter(Context context, List<NameRepeatVBean.ExampleImgBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_item, parent, false);
        OneViewHolder oneViewHolder = new OneViewHolder(view);
        return oneViewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(list.get(position).getImgurl());
        // The click handler is attached only if a listener exists at bind time; a listener set
        // later takes effect from the next bind of each item.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is the one captured when this item was bound.
                    onItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }


    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty by default, so each subclass decides how to show the URL.
         */
        void setData(String url) {
        }
    }

    private class OneViewHolder extends ImgAdapter.BaseViewHolder {
        private ImageView goodsIcon;

        public OneViewHolder(View view) {
            super(view);

            goodsIcon = view.findViewById(R.id.show_img);

        }


        @Override
        void setData(String img) {
            // A null URL skips the load and leaves whatever image the recycled cell showed before.
            if (img != null) {
                Glide.with(context).load(img).into(goodsIcon);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return list != null ? list.size() : 0;

    }

    //监听
    public interface OnItemClickListener {
        void OnItemClick(View view, int postion);
    }
}
