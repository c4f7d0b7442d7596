/*
 * Backs a ViewPager with fragments kept in the order they were added. Titles sit in a parallel
 * list, so the same index finds a page and its title. Pages are meant to be added before the pager
 * uses the adapter. A later addition needs notifyDataSetChanged, as any PagerAdapter does.
 */
package com.lorbedex.ddb.ui.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments added one by one with addFrag, each with an optional tab title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Adds a page without a title. */
    public void addFrag(Fragment fragment) {
        // Stores a null title so the two lists stay the same length; getPageTitle then returns
        // null for this page.
        addFrag(fragment, null);
    }

    /** Adds a page with its tab title. */
    public void addFrag(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** The fragment of the page at position. */
    public Fragment getFragmentByPosition(int position) {
        // Same lookup as getItem, and like it throws for a position outside 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Comes from the list filled in step with fragments, so every valid page position has an
        // entry, possibly null.
        return titles.get(position);
    }
}
