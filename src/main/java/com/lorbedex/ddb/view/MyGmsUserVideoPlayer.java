/*
 * Adds no behaviour to JzvdStd; both constructors pass straight through, so XML layouts
 * (two-argument) and code (one-argument) can create this player type.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Standard video player (JzvdStd) for a user's own uploaded videos (diary, GMS dialog).
 */
public class MyGmsUserVideoPlayer extends JzvdStd {

    public MyGmsUserVideoPlayer(Context context) {
        super(context);
    }

    public MyGmsUserVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
