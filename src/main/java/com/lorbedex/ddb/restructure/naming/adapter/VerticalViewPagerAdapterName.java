/*
 * Adapts a list of address strings to a FragmentStatePagerAdapter, which destroys off-screen page
 * fragments, keeps only their saved state and calls getItem again when a page is needed.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorbedex.ddb.restructure.naming.fragment.VideoFragmentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical pager of naming case videos: one VideoFragmentName a page, playing the URL at its
 * position.
 */
public class VerticalViewPagerAdapterName extends FragmentStatePagerAdapter {
    private List<String> urlList = new ArrayList<>();

    public VerticalViewPagerAdapterName(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the video addresses; callers redraw with notifyDataSetChanged. */
    public void setUrlList(List<String> urlList) {
        // Null becomes an empty list, so getCount returns 0 instead of throwing. Pages already
        // built keep their old address, because the default getItemPosition reports them as
        // unchanged.
        this.urlList = urlList != null ? urlList : new ArrayList<String>();
    }

    @Override
    public Fragment getItem(int position) {
        VideoFragmentName fragment = new VideoFragmentName();
        Bundle bundle = new Bundle();
        bundle.putString(VideoFragmentName.URL, urlList.get(position));
        // Passing the address through arguments instead of a constructor lets the framework
        // rebuild the fragment with the same address after it is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
