/*
 * Shows the replies to one consultation item, where each reply is text (type "1"), an image URL
 * (type "2") or a voice clip with a duration (type "3"). The parent adapter supplies the reply
 * list, the replier's head image and the reply time. The time and a title appear only above the
 * first reply, while the head image is loaded on every row. onBindViewHolder passes each reply and
 * its position to setData and forwards row clicks to the optional listener, which the parent uses
 * to play voice clips. Tapping the image opens LookImgActivity with a shared-element transition.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReplyChildAdapter extends RecyclerView.Adapter<ReplyChildAdapter.BaseViewHolder> {
    private Context context;
    private List<ReplyBean.OrderInfoBean.HfContentBean.ContentBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by all rows: imgHead is the avatar URL for every reply, and timeStr is the time shown
     * above the first one.
     */
    private String imgHead,timeStr;
    private int num=-1;

    public ReplyChildAdapter(Context context, List<ReplyBean.OrderInfoBean.HfContentBean.ContentBean> list, String imgHead, String timeStr) {
        this.context = context;
        this.list = list;
        this.imgHead = imgHead;
        this.timeStr = timeStr;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_e_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        // The position is passed so that setData can show the time and title on the first row
        // only.
        holder.setData(list.get(position),position);

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the listener gets the row's
                    // current place rather than the one at bind.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView sdTitle, sdTv, time;
        private RoundedImageView sdImg, headImg;
        private RelativeLayout sdRl;
        private ImageView imgLb;
        private TextView dddddTime;

        public OneViewHolder(final View view) {
            super(view);
            sdTitle = (TextView) view.findViewById(R.id.sd_title);
            sdTv = (TextView) view.findViewById(R.id.sd_tv);
            sdImg = (RoundedImageView) view.findViewById(R.id.sd_img);
            sdRl = (RelativeLayout) view.findViewById(R.id.sd_rl);
            imgLb = (ImageView) view.findViewById(R.id.img_lb);
            time = (TextView) view.findViewById(R.id.time);
            headImg = (RoundedImageView) view.findViewById(R.id.head_img);
            dddddTime = (TextView) view.findViewById(R.id.ddddd_time);
        }

        @Override
        void setData(ReplyBean.OrderInfoBean.HfContentBean.ContentBean data, int position) {
            if (data != null) {
                // The text is set on every row but made visible only at position 0.
                dddddTime.setText(timeStr);
                if (position==0){
                    dddddTime.setVisibility(View.VISIBLE);
                }else {
                    dddddTime.setVisibility(View.GONE);
                }
                Glide.with(context).load(imgHead).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(headImg);

                if (position == 0) {
                    sdTitle.setVisibility(View.VISIBLE);
                } else {
                    sdTitle.setVisibility(View.GONE);
                }
                // Switching on a String needs a non-null type, or it throws NullPointerException.
                // Any type other than the three cases leaves the views as a recycled row last had
                // them.
                switch (data.getType()) {
                    case "1":
                        sdTv.setVisibility(View.VISIBLE);
                        sdTv.setText(data.getContent());
                        sdImg.setVisibility(View.GONE);
                        sdRl.setVisibility(View.GONE);
                        break;
                    case "2":
                        sdTv.setVisibility(View.GONE);
                        sdImg.setVisibility(View.VISIBLE);
                        // For type "2", the content field holds the image URL.
                        Glide.with(context).load(data.getContent()).into(sdImg);
                        sdRl.setVisibility(View.GONE);
                        break;
                    case "3":
                        sdTv.setVisibility(View.GONE);
                        sdImg.setVisibility(View.GONE);
                        sdRl.setVisibility(View.VISIBLE);
                        // The duration is parsed as a float, rounded to whole seconds and followed
                        // by a quote mark, so "4.6" shows 5". A value that is not a number throws
                        // NumberFormatException.
                        time.setText(Math.round(Float.parseFloat(data.getTime())) + "\"");
                        break;
                }

                // The listener is attached for every type, but the image can be tapped only while
                // it is visible, which happens for type "2". The cast requires context to be an
                // Activity. The "img" extra carries the image URL, and "sharedView" is the
                // shared-element name the opened screen must use to join the transition.
                sdImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context,LookImgActivity.class).putExtra("img",data.getContent()), ActivityOptions.makeSceneTransitionAnimation((Activity) context, sdImg, "sharedView").toBundle());
                    }
                });
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(ReplyBean.OrderInfoBean.HfContentBean.ContentBean data, int position) {
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
