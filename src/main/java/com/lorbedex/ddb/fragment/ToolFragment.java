/*
 * Hosts three child pages in a pager driven by a custom tab bar. A tab tap moves the pager, and a
 * page change moves the tab highlight, which keeps the two in step. Tab entries come from three
 * parallel arrays indexed by page position. refresh forwards to the first and third pages only and
 * relies on initFragment having created them.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ComprehensiveFragment;
import com.lorbedex.ddb.activity.QueryFragment;
import com.lorbedex.ddb.activity.ScreenFragment;
import com.lorbedex.ddb.bean.TabBean;
import com.lorbedex.ddb.view.NamingTabLayout;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

public class ToolFragment extends Fragment {

    private View view = null;
    private NamingTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    /**
     * Filled in initFragment with one entry per title.
     */
    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"综合命理", "汉字查询", "智能筛选"};
    /**
     * Unselected and selected icons share their index with mTitles, so all three arrays must be
     * the same length.
     */
    private int[] mUnSelectIcons = {R.mipmap.zhcx_w, R.mipmap.hzcx_w, R.mipmap.znsx_y};
    private int[] mSelectIcons = {R.mipmap.zhcx_s, R.mipmap.hzcx_x, R.mipmap.znsx_s};
    /**
     * Kept as fields so refresh can reach these two pages directly.
     */
    private ScreenFragment screenFragment;
    private ComprehensiveFragment comprehensiveFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tool_fragment, null);
        initView();
        initFragment();
        return view;
    }

    private void initFragment() {

        comprehensiveFragment = new ComprehensiveFragment();
        mFragments.add(comprehensiveFragment);
        mFragments.add(new QueryFragment());
        screenFragment = new ScreenFragment();
        mFragments.add(screenFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        // Reads index i of each parallel array; an icon array shorter than mTitles would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabBeans.add(new TabBean(mTitles[i], null, null, R.color.g, R.color.gw, mSelectIcons[i], mUnSelectIcons[i]));
        }

        initFragmentViewpager();

        // With a limit of 5 and only three pages, the pages next to the current one are not
        // destroyed as the user switches tabs.
        viewpager.setOffscreenPageLimit(5);

    }

    private void initFragmentViewpager() {
        tabLayout.setTabDate(mTabBeans);
        tabLayout.setmListener(new NamingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the scroll animation.
                viewpager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight correct however the page changed.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initView() {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewpager = view.findViewById(R.id.viewpager);
    }

    /**
     * Throws NullPointerException if called before onCreateView has run initFragment.
     */
    public void refresh() {
        comprehensiveFragment.refresh();
        screenFragment.refresh();
    }

    /**
     * Returns the fragment instances already stored in mFragments by position, and uses mTitles
     * for page titles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
