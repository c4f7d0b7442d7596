/*
 * Keeps a second ViewPager in step with the one this listener watches. onPageScrollStateChanged
 * marks when a user drag starts and when the pager settles. While that mark is set, onPageScrolled
 * copies the scroll fraction onto the linked pager with scrollTo. onPageSelected and the final
 * idle state then snap the linked pager onto the same item, but only when the linked adapter has
 * that position.
 */
package com.lorbedex.ddb.view;

import android.support.v4.view.ViewPager;

/**
 * Links two ViewPagers: while the user drags or flings the first one (the pager this listener is
 * added to), the second follows it page for page, scrolled by the same fraction of a page. Add
 * one listener to each pager, each built with itself first, to link them both ways; a pager that
 * only follows does not drive the other back. Subclasses that override a method call super.
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPager pager;
    private final ViewPager linkedPager;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /** True from the moment the user starts dragging this pager until it settles. */
    private boolean driving;

    public BaseLinkPageChangeListener(ViewPager pager, ViewPager linkedPager) {
        this.pager = pager;
        this.linkedPager = linkedPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolls that follow no user drag on this pager are ignored. This stops the linked
        // pager's own listener, which moves this pager, from echoing the scroll back.
        if (!driving || linkedPager.getWidth() == 0) {
            return;
        }
        // One page step of the linked pager is its inner width plus the page margin. Example: 1080
        // px wide, no padding and margin 20 give 1100, so position 1 with offset 0.5 scrolls it to
        // 1650.
        int linkedPage = linkedPager.getWidth() - linkedPager.getPaddingLeft()
                - linkedPager.getPaddingRight() + linkedPager.getPageMargin();
        linkedPager.scrollTo((int) ((position + positionOffset) * linkedPage), linkedPager.getScrollY());
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check keeps a linked pager with fewer pages from being asked for an item it
        // does not have.
        if (linkedPager.getCurrentItem() != position && linkedPager.getAdapter() != null
                && position < linkedPager.getAdapter().getCount()) {
            // Without the slide when this pager is being dragged: the linked one is already there.
            linkedPager.setCurrentItem(position, !driving);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            driving = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // scrollTo moves the linked pager's pixels; as a fallback, this final jump aligns its
            // current item with this pager's when the two still differ after a drag.
            if (driving && linkedPager.getCurrentItem() != pager.getCurrentItem()
                    && linkedPager.getAdapter() != null
                    && pager.getCurrentItem() < linkedPager.getAdapter().getCount()) {
                linkedPager.setCurrentItem(pager.getCurrentItem(), false);
            }
            driving = false;
        }
        scrollState = state;
    }

    /** The last scroll state reported for the pager this listener is added to. */
    protected int getScrollState() {
        return scrollState;
    }
}
