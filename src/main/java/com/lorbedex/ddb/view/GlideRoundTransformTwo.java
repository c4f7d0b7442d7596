/*
 * Adds no behaviour of its own: the constructor fixes the parent's radius and corner arguments, so
 * instances differ only in the context passed in.
 */
package com.lorbedex.ddb.view;

import android.content.Context;

import com.lorbedex.ddb.util.DisplayUtil;

/**
 * Glide transformation for the small package thumbnails of the photography rating row:
 * DisplayUtil.GlideRoundTransform with all four corners rounded by 4 dp.
 */
public class GlideRoundTransformTwo extends DisplayUtil.GlideRoundTransform {

    private static final int RADIUS_DP = 4;

    public GlideRoundTransformTwo(Context context) {
        super(context, RADIUS_DP, DisplayUtil.CornerType.ALL);
    }
}
