/*
 * Fills the media grid of one diary card from that day's file list. An image file is loaded by
 * Glide from baseUrl plus its path. A video file shows a play overlay, and a background thread
 * uses MediaMetadataRetriever to grab one frame from the remote video. The frame is posted back
 * through a Handler made in the constructor, so the adapter must be built on the UI thread for the
 * ImageView update to run there.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class BabyDiaryImgAdapter extends BaseAdapter {
    private Context context;
    private List<BabyDiaryGetDataBean.DailyBean.FilesBean> list;
    private String baseUrl;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, and posting to it
     * runs the work on that thread.
     */
    private Handler handler;

    public BabyDiaryImgAdapter(Context context, List<BabyDiaryGetDataBean.DailyBean.FilesBean> list, String baseUrl) {
        this.context = context;
        this.list = list;
        this.baseUrl = baseUrl;
        handler = new Handler();
    }

    @Override
    public int getCount() {
        // A null file list gives an empty grid.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Each new cell inflates its layout and caches its two child views in a holder tag, and
        // recycled cells reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_diary_img, null);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.img);
            holder.playBt = (ImageView) convertView.findViewById(R.id.play_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The switch on a string throws a NullPointerException if getMedia returns null, and a
        // value other than the two cases leaves the cell as it was last bound.
        switch (list.get(position).getMedia()) {
            case "image":
                holder.playBt.setVisibility(View.GONE);
                // The URL is plain concatenation with no separator added, so baseUrl or the path
                // must supply the slash.
                Glide.with(context).load(baseUrl + list.get(position).getPath()).into(holder.img);
                break;
            case "video":
                holder.playBt.setVisibility(View.VISIBLE);
                // A final copy lets the anonymous Runnables reach the holder.
                final ViewHolder viewHolder = holder;
                // Grab a frame of the remote video off the UI thread and show it as the thumbnail
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever retr = new MediaMetadataRetriever();
                        final Bitmap bitmap;
                        try {
                            // The empty header map makes the retriever fetch the remote URL. A
                            // network or format failure throws a RuntimeException, and the thread
                            // then quits, so the thumbnail is left unset.
                            retr.setDataSource(baseUrl + list.get(position).getPath(), new HashMap());
                            // With no time argument, the retriever chooses which frame to return.
                            bitmap = retr.getFrameAtTime();
                        } catch (RuntimeException e) {
                            return;
                        }
                        // An ImageView may only be changed on the UI thread, so the bitmap is
                        // handed to the handler instead of being set here.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.img.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
                break;
        }
        return convertView;

    }

    private static class ViewHolder {
        RoundedImageView img;
        ImageView playBt;
    }
}
