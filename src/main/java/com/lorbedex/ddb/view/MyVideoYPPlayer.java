/*
 * Only onAutoCompletion is changed: JzvdStd first finishes its own end-of-playback handling, then
 * startVideo plays the same data source from the start again.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Player for the bedtime music (音频, "YP"): a JzvdStd that starts the track again whenever it
 * ends, so the music keeps playing until the screen's sleep timer pauses it.
 */
public class MyVideoYPPlayer extends JzvdStd {

    public MyVideoYPPlayer(Context context) {
        super(context);
    }

    public MyVideoYPPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // With no data source there is nothing to replay.
        if (jzDataSource != null) {
            startVideo();
        }
    }
}
