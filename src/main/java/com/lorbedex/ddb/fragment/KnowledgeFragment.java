/*
 * Hosts two pages, ZodiacFragment and KnowFragment, in a NoScrollViewPager with a NamingTabLayout
 * above it. The tabs and pages are kept in step both ways. Selecting a tab jumps the pager to that
 * page without animation. When the pager selects a page, the current tab is updated. The titles,
 * icon arrays and fragment list line up by index, so adding a page needs an entry in each.
 * initView must run before initFragment, which uses both views.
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
import com.lorbedex.ddb.bean.TabBean;
import com.lorbedex.ddb.view.NamingTabLayout;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

public class KnowledgeFragment extends Fragment {

    private NamingTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    private View view = null;

    /**
     * Filled in initFragment from mTitles and the two icon arrays, one TabBean per title.
     */
    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, mUnSelectIcons, mSelectIcons and mFragments are parallel: index 0 is the zodiac
     * page and index 1 is the knowledge page.
     */
    private String[] mTitles = new String[]{"生肖", "小知识"};
    private int[] mUnSelectIcons = new int[]{R.mipmap.sx_w, R.mipmap.xzs_w};
    private int[] mSelectIcons = new int[]{R.mipmap.sx_s, R.mipmap.xzs_s};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.knowledge_fragment, null);
        initView();
        initFragment();
        return view;
    }

    private void initFragment() {
        mFragments.add(new ZodiacFragment());
        mFragments.add(new KnowFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        for (int i = 0; i < mTitles.length; i++) {
            // Every tab gets the same pair of color resources plus its own selected and unselected
            // icons. The two text-related arguments are null.
            mTabBeans.add(new TabBean(mTitles[i], null, null, R.color.o, R.color.gw, mSelectIcons[i], mUnSelectIcons[i]));
        }
        initFragmentViewpager();
        // With only two pages, a limit of 5 keeps both pages created once they load.
        viewpager.setOffscreenPageLimit(5);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, while getPageTitle indexes mTitles, so the two
            // must have the same length.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances. FragmentPagerAdapter asks for an item only when it
            // holds no fragment for that position.
            return mFragments.get(position);
        }
    }

    private void initFragmentViewpager() {
        tabLayout.setTabDate(mTabBeans);
        tabLayout.setmListener(new NamingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the scroll animation.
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
                // Moves the tab highlight whenever the pager selects a page, including changes
                // made through setCurrentItem.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        tabLayout = (NamingTabLayout) view.findViewById(R.id.tab_layout);
        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
    }
}
