/*
 * ListView adapter for the reply items of one case question. Each row holds three views, and only
 * the one matching the item type is made visible. Text goes into a text view and a picture URL is
 * loaded with Glide. A voice item shows its rounded length in seconds and starts playback through
 * MediaManager when tapped. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsBean;
import com.lorbedex.ddb.scy.voice.MediaManager;

import java.util.List;

/**
 * Doctor replies to one question of a case: text, a picture or a voice clip that plays on a tap.
 */
public class AlDetailsHfAdapter extends BaseAdapter {
    private Context context;
    private List<AlDetailsBean.CaseBean.HfContentBean> list;

    public AlDetailsHfAdapter(Context context, List<AlDetailsBean.CaseBean.HfContentBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Voice length in whole seconds, e.g. "4.6" gives 5; text that is not a number gives 0. */
    private static int seconds(String time) {
        try {
            // Math.round on a float returns an int and rounds halves up, so "2.5" gives 3; a null
            // time makes parseFloat throw, and the catch also turns that into 0.
            return Math.round(Float.parseFloat(time));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public AlDetailsBean.CaseBean.HfContentBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_al_details_hf, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.al_details_hf_text);
            holder.img = (ImageView) convertView.findViewById(R.id.al_details_hf_img);
            holder.voice = (TextView) convertView.findViewById(R.id.al_details_hf_voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AlDetailsBean.CaseBean.HfContentBean item = list.get(position);
        // Type "1" is text, "2" a picture URL and "3" a voice clip, as in ReplyChildAdapter.
        holder.text.setVisibility("1".equals(item.getType()) ? View.VISIBLE : View.GONE);
        holder.img.setVisibility("2".equals(item.getType()) ? View.VISIBLE : View.GONE);
        holder.voice.setVisibility("3".equals(item.getType()) ? View.VISIBLE : View.GONE);
        // All three visibilities are set before one view is filled, so a recycled row that showed
        // another type hides its old view; an unknown type leaves all three views hidden.
        if ("1".equals(item.getType())) {
            holder.text.setText(item.getContent());
        } else if ("2".equals(item.getType())) {
            Glide.with(context).load(item.getContent()).into(holder.img);
        } else if ("3".equals(item.getType())) {
            holder.voice.setText("语音 " + seconds(item.getTime()) + "\"");
            // A new listener replaces the previous one on every bind, so a recycled voice row
            // plays the clip of the item it now shows, which the final local captures.
            holder.voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is passed along with the clip URL, which voice items carry
                    // in content.
                    MediaManager.playSound(position, item.getContent(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView text;
        ImageView img;
        TextView voice;
    }
}
