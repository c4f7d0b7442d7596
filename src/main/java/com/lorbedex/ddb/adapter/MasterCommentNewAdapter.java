/*
 * Binds MasterDetailsBean.AppraiseBean reviews to rows and plays a review's voice message through
 * one shared MediaPlayer. A tap on a row's voice view calls play, which releases any earlier
 * player, prepares a new one asynchronously and starts it once prepared, so at most one message
 * plays at a time. pause and resume use the pausedByHost flag so that only playback stopped by
 * pause is restarted. release clears both the player and the flag, and nothing else here frees the
 * player.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterDetailsBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

/**
 * User reviews of a naming master: head picture, name, date, text and, where a review has one,
 * its voice message, played on a tap. The screen passes its lifecycle on through resume, pause
 * and release.
 */
public class MasterCommentNewAdapter extends BaseAdapter {
    private Context context;
    private List<MasterDetailsBean.AppraiseBean> list;
    /** Plays the voice comment tapped last; one player serves the whole list. */
    private MediaPlayer player;
    /** True while playback was stopped by pause() and should go on at resume(). */
    private boolean pausedByHost;

    public MasterCommentNewAdapter(Context context, List<MasterDetailsBean.AppraiseBean> list) {
        this.context = context;
        this.list = list;
    }

    private void play(String url) {
        // Releasing first means a second tap, even on the same row, restarts from the beginning
        // instead of overlapping the earlier message. A null or empty url therefore just stops
        // whatever was playing.
        release();
        if (url == null || url.equals("")) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once and start runs later in onPrepared, so the calling
            // thread does not wait here for the data source.
            player.prepareAsync();
        } catch (Exception e) {
            // On any failure from setDataSource or prepareAsync, the half-built player is
            // released, so player is null again afterwards.
            Log.e("MasterComment", "play failed", e);
            release();
        }
    }

    /** Goes on with a voice comment that pause() stopped. */
    public void resume() {
        // The flag keeps resume from starting a message that pause never stopped. For example,
        // pause during playback sets the flag, and resume then starts the player and clears it.
        if (player != null && pausedByHost) {
            player.start();
        }
        // Cleared in every case, so a second resume does nothing.
        pausedByHost = false;
    }

    /** Stops a playing voice comment while the screen is in the background. */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByHost = true;
        }
    }

    /** Frees the player; called when the screen goes away. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        pausedByHost = false;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public MasterDetailsBean.AppraiseBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master_comment_new, parent, false);
            holder = new ViewHolder();
            holder.head = (CircleImageView) convertView.findViewById(R.id.master_comment_head);
            holder.name = (TextView) convertView.findViewById(R.id.master_comment_name);
            holder.time = (TextView) convertView.findViewById(R.id.master_comment_time);
            holder.content = (TextView) convertView.findViewById(R.id.master_comment_content);
            holder.voice = (TextView) convertView.findViewById(R.id.master_comment_voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MasterDetailsBean.AppraiseBean item = list.get(position);
        holder.head.setText(item.getHeadimg());
        holder.name.setText(item.getName());
        holder.time.setText(item.getCreatetime());
        holder.content.setText(item.getContent());
        final String voice = item.getVoice();
        // The voice view is hidden for reviews without a url. The listener is still set on every
        // bind, so a recycled row always plays its current review's url.
        holder.voice.setVisibility(voice == null || voice.equals("") ? View.GONE : View.VISIBLE);
        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(voice);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView head;
        TextView name;
        TextView time;
        TextView content;
        TextView voice;
    }
}
