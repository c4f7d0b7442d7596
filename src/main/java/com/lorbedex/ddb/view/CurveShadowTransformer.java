/*
 * The parent's per-page work runs first and a fade is laid on top of it, so the centred card stays
 * opaque and its neighbours are dimmed.
 */
package com.lorbedex.ddb.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Transformer for the growth-curve card pager: like ShadowTransformer the centred chart card is
 * raised and, with scaling on, enlarged, and the cards beside it are also dimmed a little.
 */
public class CurveShadowTransformer extends ShadowTransformer {
    private static final float MIN_ALPHA = 0.7f;

    public CurveShadowTransformer(ViewPager viewPager, PagerAdapter adapter) {
        super(viewPager, adapter);
    }

    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        // closeness is 1 at the centre and falls linearly to 0 one page away, where it stays:
        // position 0.5 gives alpha 0.7 + 0.3 × 0.5 = 0.85, and position 1 or beyond gives the
        // floor of 0.7.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        page.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * closeness);
    }
}
