// Stand-in for the gallery pager library (com.hucanhui.gallerlib), which no registry serves.
// Pages of a GallerViewPager. To let the pager run round in a circle there are two extra pages:
// position 0 repeats the last page and position getGallerSize() + 1 repeats the first, so the real
// pages are positions 1 .. getGallerSize(); getItemView is asked for every position.
package com.hucanhui.gallerlib;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class GallerAdapter extends PagerAdapter {
    /** The number of real pages. */
    public abstract int getGallerSize();

    /** The view of the page at the given (pager) position. */
    public abstract View getItemView(int position);

    boolean loops() {
        return getGallerSize() > 1;
    }

    @Override
    public int getCount() {
        int size = getGallerSize();
        return size > 1 ? size + 2 : size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
