/*
 * Plays the video whose URI comes in the filPaths extra and loops it: the completion listener
 * starts playback again each time it ends. Both branches hide the media controller, so no playback
 * controls are shown. The only difference between them is that the second attaches a visible
 * controller first and then replaces it.
 */
package com.lorbedex.ddb.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorbedex.ddb.R;

public class GrowthRecordVideoShowActivity extends BaseActivity {

    private VideoView videoShow;
    /*生长记录-视频播放页面*/

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_video_show);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        videoShow = (VideoView) findViewById(R.id.video_show);

    }

    @Override
    public void dealLogicAfterInitView() {
        // The null check comes first because getStringExtra returns null when the from extra is
        // absent, and calling equals on null would throw.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("first")) {
            videoShow.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoShow.setVideoURI(Uri.parse(getIntent().getStringExtra("filPaths")));
            MediaController me1 = new MediaController(GrowthRecordVideoShowActivity.this);
            // An INVISIBLE controller is still attached, but its controls do not appear.
            me1.setVisibility(View.INVISIBLE);
            videoShow.setMediaController(me1);
            videoShow.start();
        } else {
            //添加控制条
            Uri uri = Uri.parse(getIntent().getStringExtra("filPaths"));
            videoShow.setMediaController(new MediaController(this));
            videoShow.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoShow.setVideoURI(uri);
            MediaController me = new MediaController(GrowthRecordVideoShowActivity.this);
            me.setVisibility(View.INVISIBLE);
            // This replaces the controller set three lines above, so the one that stays attached
            // is the invisible one.
            videoShow.setMediaController(me);
            //播放
            videoShow.start();
        }
    }

    //实现自动播放
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restarting from the completion callback makes playback repeat until the activity is
            // closed.
            videoShow.start();//重新播放
        }
    }
}
