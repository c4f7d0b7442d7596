/*
 * Turns a list of URLs into pager pages: getItem builds a new VideoFragment whose argument bundle
 * holds the URL under the key "URL", and FragmentStatePagerAdapter keeps or saves those fragments
 * as pages move.
 */
package com.lorbedex.ddb.restructure.photography.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorbedex.ddb.restructure.photography.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical pager of the photography home videos: one VideoFragment a page, playing the URL at its
 * position (argument "URL", as VideoFragmentName takes it).
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> urlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the video addresses; callers redraw with notifyDataSetChanged. */
    public void setUrlList(List<String> urlList) {
        // Null becomes an empty list, so getCount never fails; the given list is stored by
        // reference.
        this.urlList = urlList != null ? urlList : new ArrayList<String>();
    }

    @Override
    public Fragment getItem(int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", urlList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page be dropped and rebuilt on notifyDataSetChanged,
        // so new URLs reach the fragments.
        return POSITION_NONE;
    }
}
