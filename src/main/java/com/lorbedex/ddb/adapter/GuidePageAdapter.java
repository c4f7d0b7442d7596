/*
 * Gives a ViewPager a fixed list of views. Each page's object is the view itself, so
 * isViewFromObject is an identity check and destroyItem simply removes that view from the
 * container.
 */
package com.lorbedex.ddb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made page views (guide pages, first-page cards). Each page is the view at its
 * position; it is added to the pager when instantiated and removed when destroyed.
 */
public class GuidePageAdapter extends PagerAdapter {

    private List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so the identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A page view can have only one parent; detach it first if a previous pass left it there.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The same view is added back every time its page is rebuilt, so each position always
        // shows one and the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only removed and not discarded, because the list still holds it for the next
        // instantiateItem.
        container.removeView((View) object);
    }
}
