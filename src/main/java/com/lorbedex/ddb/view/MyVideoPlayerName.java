/*
 * A video player built on JzvdStd that replays its source when it finishes and sends http URLs
 * through the app's proxy. It drives a custom start overlay. init gives rl_touch_help and ll_start
 * the same handler: it pauses when isPlay is true, resumes at state 5, and otherwise calls
 * startVideo. At screen 1, startVideo opens MyVideoPlayer full screen instead of playing inline.
 * resetPlayView keeps the overlay visible whenever isPlay is false.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;

public class MyVideoPlayerName extends JzvdStd {
    private LinearLayout ll_start;
    private ImageView iv_start;
    public RelativeLayout rl_touch_help;
    private Context context;

    public MyVideoPlayerName(Context context) {
        super(context);
        this.context = context;
    }

    public MyVideoPlayerName(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAutoCompletion() {
        thumbImageView.setVisibility(GONE);
        // At screen 1, the state is marked complete and the source is reloaded at screen 1.
        // Otherwise the base completion runs and the source is reloaded at screen 0. Either way,
        // startVideo then plays it again.
        if (screen == 1) {
            onStateAutoComplete();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, 1);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, 0);
        }
        startVideo();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // Covers both http and https. The proxy URL is set after the one passed to the first
        // super.setUp call. url must not be null, because startsWith is called on it.
        if (url.startsWith("http")) {
            String proxyUrl = SoftApplication
                    .getProxy(context).getProxyUrl(url);
            super.setUp(proxyUrl, title, screen);
        } else {
            super.setUp(url, title, screen);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        rl_touch_help = findViewById(R.id.rl_touch_help);
        ll_start = findViewById(R.id.ll_start);
        iv_start = findViewById(R.id.iv_start);
        resetPlayView();

        rl_touch_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // goOnPlayOnPause and goOnPlayOnResume are static calls on Jzvd. Afterwards
                // resetPlayView redraws the overlay from whatever state is now in place.
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else {
                    if (state == 5) {
                        Jzvd.goOnPlayOnResume();
                    } else {
                        startVideo();
                    }
                }
                resetPlayView();
            }
        });


        ll_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else {
                    if (state == 5) {
                        Jzvd.goOnPlayOnResume();
                    } else {
                        startVideo();
                    }
                }
                resetPlayView();
            }
        });
    }

    @Override
    public void startVideo() {
        // Opens MyVideoPlayer full screen with this player's data source and marks this view as
        // preparing.
        if (screen == 1) {
            startFullscreenDirectly(context, MyVideoPlayer.class, jzDataSource);
            onStatePreparing();
            ll_start.setVisibility(VISIBLE);
        } else {
            super.startVideo();
            ll_start.setVisibility(GONE);
        }
        // resetPlayView sets ll_start's visibility again from isPlay, so the values set in either
        // branch only remain when they agree with it.
        resetPlayView();
    }

    private void resetPlayView() {
        // The icon is always the same; only the overlay's visibility changes.
        iv_start.setBackgroundResource(R.mipmap.bof_jwb);
        if (isPlay()) {
            ll_start.setVisibility(GONE);
        } else {
            ll_start.setVisibility(VISIBLE);
        }
    }

    private boolean isPlay() {
        // States 1, 4 and -1 count as playing. Any other state shows the overlay, including state
        // 5, which the click handlers resume.
        return state == 1 || state == 4 || state == -1;
    }

}
