/*
 * A page transformer run for each visible page as the pager scrolls. transformPage turns the
 * page's position into a closeness from 0 to 1. From that closeness it scales the page when
 * scaling is on, and sets the found card's elevation between a base value and eight times that
 * value. The base is read once, from the first card seen, and then shared by all pages.
 * enableScaling(false) resets the scale of the pager's current children.
 */
package com.lorbedex.ddb.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Card pager transformer: the centred card is raised (larger shadow) and, with scaling enabled,
 * slightly enlarged; cards beside it sink back as they move away from the centre. The card of a
 * page is the page itself or its first CardView child.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    /** Extra size of the centred card when scaling is on. */
    private static final float SCALE_EXTRA = 0.1f;
    /** Elevation of the centred card is the base elevation times this. */
    private static final float MAX_ELEVATION_FACTOR = 8f;

    private final ViewPager viewPager;
    private final PagerAdapter adapter;
    private boolean scalingEnabled;
    /**
     * Below zero means not read yet; set on the first transformPage that finds a card.
     */
    private float baseElevation = -1;

    public ShadowTransformer(ViewPager viewPager, PagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    /** Turns the enlarging of the centred card on or off. */
    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        if (!enable) {
            // Only the children present now are reset; later pages stay unscaled because
            // transformPage skips scaling while it is off.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                child.setScaleX(1f);
                child.setScaleY(1f);
            }
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // 1 for the centred page, falling to 0 one page away.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        if (scalingEnabled) {
            // position -0.3 gives closeness 0.7 and a scale of 1.07; two pages away the scale is
            // 1.
            float scale = 1f + SCALE_EXTRA * closeness;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        CardView card = findCard(page);
        if (card != null) {
            if (baseElevation < 0) {
                // The card's own elevation if it has one, otherwise 2 dp.
                baseElevation = card.getCardElevation() > 0 ? card.getCardElevation()
                        : 2 * page.getResources().getDisplayMetrics().density;
            }
            // With a base of 4 px, a centred card gets 32, a card half a page off gets 4 + 4·7·0.5
            // = 18, and a card a page or more away gets 4.
            card.setCardElevation(baseElevation + baseElevation * (MAX_ELEVATION_FACTOR - 1) * closeness);
        }
    }

    /**
     * Looks only at direct children and takes the first CardView; with none, the page's elevation
     * is left alone.
     */
    static CardView findCard(View page) {
        if (page instanceof CardView) {
            return (CardView) page;
        }
        if (page instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) page;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof CardView) {
                    return (CardView) group.getChildAt(i);
                }
            }
        }
        return null;
    }
}
