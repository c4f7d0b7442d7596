/*
 * Renders a consultation thread as cards, one per ReplyBean.OrderInfoBean, inflated from
 * item_card_reply_yy. Entry 0 is labelled as the original question and later entries as numbered
 * follow-ups. Each card shows time, text, images and avatar, plus a nested reply list built with
 * ReplyChildAdapter when reply content exists. A tap on a nested type "3" item hands its content
 * to MediaManager.playSound and animates that row's icon until the completion callback restores
 * it. The title and outer click listener are read at bind time.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.lorbedex.ddb.scy.voice.MediaManager;
import com.lorbedex.ddb.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReplyYyAdapter extends RecyclerView.Adapter<ReplyYyAdapter.BaseViewHolder> {

    private Context context;
    /**
     * Stored as given, and card i shows element i, so element 0 must be the opening consultation.
     */
    private List<ReplyBean.OrderInfoBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Shown in red on card 0 only, and only while that entry has no reply; it is null until
     * setTitle runs.
     */
    private String tip;

    public ReplyYyAdapter(Context context, List<ReplyBean.OrderInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Applied during binding only, so already-bound cards are unaffected until rebound.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setTitle(String tip) {
        this.tip = tip;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_reply_yy, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The heading depends on the bind position, while clicks report holder.getLayoutPosition()
        // computed at tap time.
        holder.setData(list.get(position), position);
        // If no listener is set, a recycled holder keeps whatever click handler an earlier binding
        // installed.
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
        // A null list yields zero cards.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty base implementation; the real binding lives in OneViewHolder.
         */
        void setData(ReplyBean.OrderInfoBean data, int postion) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private RelativeLayout hfRl;
        private TextView cishuTv;
        private TextView hfTv;
        private MyGridView hfGv;
        private TextView time;
        private TextView isHfOk;
        private RoundedImageView headImg;
        private RecyclerView listAnalysis;

        /**
         * Tracks the icon animating for the latest voice tap so the following tap can restore it.
         */
        private ImageView animaView;

        public OneViewHolder(final View itemView) {
            super(itemView);
            cishuTv = itemView.findViewById(R.id.cishu_tv);
            hfTv = itemView.findViewById(R.id.hf_tv);
            hfGv = itemView.findViewById(R.id.hf_gv);
            headImg = itemView.findViewById(R.id.head_img);
            hfRl = itemView.findViewById(R.id.hf_rl);
            isHfOk = itemView.findViewById(R.id.is_hf_ok);
            listAnalysis = (RecyclerView) itemView.findViewById(R.id.list_analysis);
            time = itemView.findViewById(R.id.time);
        }

        @Override
        void setData(final ReplyBean.OrderInfoBean data, final int postion) {
            // For a null entry nothing is rebound and the recycled views keep old content.
            if (data != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                time.setText(data.getAddtime());

                // For example, position 0 shows "咨询内容" and position 3 shows "第3次追问".
                if (postion == 0) {
                    cishuTv.setText("咨询内容");
                } else {
                    int cishu = postion;
                    cishuTv.setText("第" + cishu + "次追问");
                }

                hfTv.setText(data.getContent());

                // getImages() must not be null. An empty list clears the grid's adapter.
                if (data.getImages().size() > 0) {
                    ReplyImgAdapter imgAdapter = new ReplyImgAdapter(context, data.getImages());
                    hfGv.setAdapter(imgAdapter);
                } else {
                    hfGv.setAdapter(null);
                }

                Glide.with(context).load(data.getUser_headimg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.default_new_icon))
                        .into(headImg);

                // getHf_content() must not be null. An empty or null reply list hides the reply
                // area, and the tip appears only on card 0.
                if (data.getHf_content().getContent() == null || data.getHf_content().getContent().size() == 0) {//不带回复
                    hfRl.setVisibility(View.GONE);

                    if (postion == 0) {
                        isHfOk.setVisibility(View.VISIBLE);
                        isHfOk.setTextColor(Color.parseColor("#ff4b4b"));
                        isHfOk.setText(tip);
                    } else {
                        isHfOk.setVisibility(View.GONE);
                    }


                } else {
                    isHfOk.setVisibility(View.GONE);
                    hfRl.setVisibility(View.VISIBLE);


                    listAnalysis.setLayoutManager(layoutManager);
                    listAnalysis.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    listAnalysis.setHasFixedSize(true);

                    // The nested adapter receives the reply item list together with the head image
                    // and add time from the same hf_content.
                    final ReplyChildAdapter analysisAdapter = new ReplyChildAdapter(context, data.getHf_content().getContent(), data.getHf_content().getHead_image(), data.getHf_content().getAddtime());

                    listAnalysis.setAdapter(analysisAdapter);

                    analysisAdapter.setOnItemClickListener(new ReplyChildAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, final int postion_two) {
                            // Taps on items of any other type do nothing. getType() must be
                            // non-null, and postion_two indexes that same reply list.
                            if (data.getHf_content().getContent().get(postion_two).getType().equals("3")) {

                                // Putting the previous icon back first leaves only one animating
                                // icon; any earlier playback is left alone here.
                                if (animaView != null){
                                    animaView.setImageResource(R.drawable.icon_voice_thr);
                                    animaView = null;
                                }

                                animaView = view.findViewById(R.id.img_lb);


                                animaView.setImageResource(R.drawable.voicebutton_animlist);

                                // The cast holds only because the drawable just set is an
                                // animation list.
                                AnimationDrawable animation = (AnimationDrawable) animaView.getDrawable();
                                animation.start();

                                // When playback ends, the callback restores the icon animaView
                                // points to at that time, i.e. the last one tapped.
                                MediaManager.playSound(postion_two,
                                        data.getHf_content().getContent().get(postion_two).getContent(), new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {

                                                animaView.setImageResource(R.drawable.icon_voice_thr);

                                            }
                                        });
                            }
                        }
                    });
                }
            }

        }
    }

    public interface OnItemClickListener {
        /**
         * Gets the card view and its layout position at tap time.
         */
        void OnItemClick(View view, int postion);
    }


}
