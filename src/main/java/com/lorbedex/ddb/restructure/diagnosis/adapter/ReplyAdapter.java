/*
 * Renders a consultation thread: the first row is the original question and each later row is a
 * follow-up. Each row shows text, an image grid, an optional video, the asker's avatar and, when
 * present, a nested list of replies. onBindViewHolder passes the item and its position to the
 * holder's setData, which shows or hides each part from the data and builds a ReplyImgAdapter for
 * the images and a ReplyChildAdapter for the replies. Tapping a voice reply animates its icon and
 * plays the clip through MediaManager, restoring the icon when playback ends. The static
 * getNetVideoBitmap helper extracts a frame from a video URL.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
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
import com.lorbedex.ddb.view.MyGmsVideoPlayerNew;
import com.lorbedex.ddb.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.BaseViewHolder> {
    private Context context;
    private List<ReplyBean.OrderInfoBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Message shown on the first row when it has no reply yet. Set it through setTitle before
     * binding, since rows already bound keep the old text.
     */
    private String tip;

    public ReplyAdapter(Context context, List<ReplyBean.OrderInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setTitle(String tip){
        this.tip = tip;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        // The position is passed on because the row label, the bottom view and the no-reply tip
        // all depend on where the item sits.
        holder.setData(list.get(position), position);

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
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView cishuTv, hfTv,time,isHfOk;
        private MyGridView hfGv;
        private RoundedImageView headImg;
        private RelativeLayout hfRl;
        private RecyclerView listAnalysis;
        private MyGmsVideoPlayerNew videoplayer;
        /**
         * Icon of the voice reply currently animating in this row's nested list, or null. It is
         * kept across clicks so the previous icon can be reset when another clip starts.
         */
        private ImageView  animaView;
        private View view;

        public OneViewHolder(final View view) {
            super(view);
            cishuTv = (TextView) view.findViewById(R.id.cishu_tv);
            hfTv = (TextView) view.findViewById(R.id.hf_tv);
            hfGv = (MyGridView) view.findViewById(R.id.hf_gv);
            headImg = (RoundedImageView) view.findViewById(R.id.head_img);
            hfRl = (RelativeLayout) view.findViewById(R.id.hf_rl);
            isHfOk = (TextView) view.findViewById(R.id.is_hf_ok);
            listAnalysis = (RecyclerView) view.findViewById(R.id.list_analysis);
            time = (TextView) view.findViewById(R.id.time);
            videoplayer = (MyGmsVideoPlayerNew) view.findViewById(R.id.videoplayer);
            this.view = view.findViewById(R.id.view);
        }

        @Override
        void setData(ReplyBean.OrderInfoBean data, int position) {
            if (data != null) {

                // Only the last row shows the bottom view; with 3 items, that is position 2.
                if (position==list.size()-1){
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.GONE);
                }

                // Disabling vertical scrolling keeps the nested reply list from scrolling on its
                // own inside the outer list.
                LinearLayoutManager o = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                time.setText(data.getAddtime());

                // Position 0 is labelled as the consultation content, and any position n above 0
                // reads 第n次追问; position 2, for example, gives 第2次追问.
                if (position==0){
                    cishuTv.setText("咨询内容");
                }else {
                    String i = position+"";
                    cishuTv.setText("第"+i+"次追问");
                }

                // Null or empty text hides the view and clears it, so a recycled row shows no old
                // text.
                if (data.getContent()==null || data.getContent().equals("")){
                    hfTv.setText("");
                    hfTv.setVisibility(View.GONE);
                }else {
                    hfTv.setText(data.getContent());
                    hfTv.setVisibility(View.VISIBLE);
                }

                if (data.getImages()==null || data.getImages().size()<=0){
                    hfGv.setVisibility(View.GONE);
                }else {
                    // A new adapter is built on each bind from this item's image list.
                    ReplyImgAdapter adapter = new ReplyImgAdapter(context, data.getImages());
                    hfGv.setAdapter(adapter);
                    hfGv.setVisibility(View.VISIBLE);
                }

                if (data.getVideo()==null || data.getVideo().equals("")){
                    videoplayer.setVisibility(View.GONE);
                }else {
                    videoplayer.setVisibility(View.VISIBLE);
                    // The title argument is left empty, and the thumbnail is loaded from the
                    // separate photo field rather than from the video.
                    videoplayer.setUp(data.getVideo(), "");

                    Glide.with(context).load(data.getPhoto()).into(videoplayer.thumbImageView);
                    videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                Glide.with(context).load(data.getUser_headimg()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(headImg);

                // Each item must have a non-null hf_content; only its content list is tested for
                // null or empty.
                if (data.getHf_content().getContent() != null && data.getHf_content().getContent().size() != 0) {

                    isHfOk.setVisibility(View.GONE);
                    hfRl.setVisibility(View.VISIBLE);

                    listAnalysis.setLayoutManager(o);
                    listAnalysis.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    listAnalysis.setHasFixedSize(true);
                    // Besides the reply items, the child adapter gets the replier's head image and
                    // the reply time, which it shows on the first reply row.
                    ReplyChildAdapter adapter = new ReplyChildAdapter(context, data.getHf_content().getContent(),data.getHf_content().getHead_image(),data.getHf_content().getAddtime());
                    listAnalysis.setAdapter(adapter);
                    adapter.setOnItemClickListener(new ReplyChildAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View view, int position) {
                            // The position here is within the nested reply list. Type "3" marks a
                            // voice reply, whose content is the audio source.
                            String type = data.getHf_content().getContent().get(position).getType();
                            if (type.equals("3")) {
                                // Resets the icon left animating by an earlier click so that only
                                // one icon animates at a time.
                                if (animaView != null) {
                                    animaView.setImageResource(R.drawable.icon_voice_thr);
                                    animaView = null;
                                }
                                //替换过程
                                animaView = view.findViewById(R.id.img_lb);
                                animaView.setImageResource(R.drawable.voicebutton_animlist);
                                AnimationDrawable drawable = (AnimationDrawable) animaView.getDrawable();
                                drawable.start();

                                //播放过程
                                MediaManager.playSound(position, data.getHf_content().getContent().get(position).getContent(), new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The field is read when playback ends, so this resets
                                        // whichever icon is current at that moment.
                                        animaView.setImageResource(R.drawable.icon_voice_thr);
                                    }
                                });
                            }
                        }
                    });
                }else {
                    hfRl.setVisibility(View.GONE);
                    // The tip appears only on the first row; later rows without replies show
                    // neither replies nor tip.
                    if (position==0){
                        isHfOk.setVisibility(View.VISIBLE);
                        isHfOk.setText(tip);
                    }else {
                        isHfOk.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(ReplyBean.OrderInfoBean data, int position) {
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Returns a frame from the video at videoUrl, or null if setDataSource throws
     * IllegalArgumentException; the empty map sends no extra request headers. The retriever is
     * released in the finally block whether or not a frame was obtained.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
