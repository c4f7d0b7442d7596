/*
 * Backs the comparison pager with one fragment from the list per page, in list order.
 */
package com.lorbedex.ddb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the height / weight / head size comparison charts, one fragment a page.
 */
public class HeiWeiHeadPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public HeiWeiHeadPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return fragments != null ? fragments.size() : 0;
    }
}
