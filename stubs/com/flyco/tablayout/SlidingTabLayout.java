// Stand-in for FlycoTabLayout (com.flyco.tablayout); the served 3.0.0 build needs AndroidX.
// A scrollable row of tabs titled by a support ViewPager's page titles: tapping a tab turns the
// pager to that page, turning the pager moves the highlight, and the OnTabSelectListener hears
// the taps.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only HorizontalScrollView, so tab, text and indicator settings given in XML are
     * ignored here, unlike the library; TabStrip's fixed look is used.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                boolean reselect = position == strip.getCurrent();
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                strip.select(position);
                if (listener != null) {
                    if (reselect) {
                        listener.onTabReselect(position);
                    } else {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = vp;
        PagerAdapter adapter = vp.getAdapter();
        // Titles are read only at this point; later changes to the adapter do not update the tabs,
        // and the library's notifyDataSetChanged for that is absent.
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title;
        }
        strip.setTabs(titles, null);
        strip.select(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                strip.select(position);
                if (strip.getChildAt(position) != null) {
                    smoothScrollTo(Math.max(0, strip.getChildAt(position).getLeft() - getWidth() / 3), 0);
                }
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        strip.setSpaceEqual(tabSpaceEqual);
    }
}
