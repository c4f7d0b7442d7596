/*
 * Maps pager pages to gallery items, with one extra page at each end, and hands view creation to
 * subclasses through getItemView.
 */
package com.lorbedex.ddb.widget.gallerlib;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for a looping gallery of getGallerSize() items. It offers two pages more than
 * items: pages 1 to size are the items, page 0 repeats the last item and page size + 1 the first,
 * so the pager (GallerViewPagerShopping) can swipe or cycle past either end and then jump to the
 * real page without a visible change. getItemView receives the pager page position (0 to
 * size + 1); toItemPosition turns it into the item index.
 */
public abstract class GallerAdapter extends PagerAdapter {

    /** Number of distinct items. */
    public abstract int getGallerSize();

    /** Builds the view for pager page position. */
    public abstract View getItemView(int position);

    @Override
    public int getCount() {
        int size = getGallerSize();
        // An empty gallery has no pages, not just the two repeat pages. A size of 3 gives 5 pages.
        return size <= 0 ? 0 : size + 2;
    }

    /** The item (0 to size - 1) shown at pager page pagePosition. */
    public int toItemPosition(int pagePosition) {
        int size = getGallerSize();
        if (size <= 0) {
            return 0;
        }
        // With size 3, page 0 gives (-1 % 3 + 3) % 3 = 2, page 2 gives 1 and page 4 gives 0.
        // Adding size before the second modulo keeps page 0 from going negative.
        return ((pagePosition - 1) % size + size) % size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object that instantiateItem returns is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Passes the page position, not the item index; subclasses convert it with toItemPosition.
        View view = getItemView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
