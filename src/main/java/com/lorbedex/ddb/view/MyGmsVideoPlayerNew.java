/*
 * Adds no behaviour to JzvdStd; both constructors pass straight through, giving a distinct player
 * type usable from layouts and from code.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Standard video player (JzvdStd) for the GMS introduction and the doctors' video replies.
 */
public class MyGmsVideoPlayerNew extends JzvdStd {

    public MyGmsVideoPlayerNew(Context context) {
        super(context);
    }

    public MyGmsVideoPlayerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
