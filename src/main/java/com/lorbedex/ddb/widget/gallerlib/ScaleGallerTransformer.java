/*
 * Scales and fades each page in proportion to its distance from the centre, capped at one page
 * width.
 */
package com.lorbedex.ddb.widget.gallerlib;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery page transformer: the centred page is full size and the pages beside it shrink and
 * fade the further they are from the centre.
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and ±1 for its neighbours. Example: 0.5 gives scale
        // 0.925 and alpha 0.8; from 1 on, pages stay at 0.85 and 0.6.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
