/*
 * Hosts three child fragments behind a custom tab bar and a ViewPager and keeps the selected tab
 * and the visible page in step. onCreateView finds the views first and then builds the fragments,
 * the adapter and the tab data, because initFragment needs both views. refresh passes the call on
 * to the second and third child fragments.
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

public class PersonalityFragment extends Fragment {


    private View view = null;
    private NamingTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The titles and both icon arrays are index-aligned with mFragments, so all of them must keep
     * three entries in the same order.
     */
    private String[] mTitles = {"三才解析","五格解析","综合数据"};
    private int[] mUnSelectIcons = {
            R.mipmap.scjx_w,
            R.mipmap.wgjx_w,
            R.mipmap.zhsj_w
    };
    private int[] mSelectIcons = {
            R.mipmap.scjx_s,
            R.mipmap.wgjx_s,
            R.mipmap.zhsj_s
    };
    private FiveFragment fiveFragment;
    private AllFragment allFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.personality_fragment,null);
        initView();
        initFragment();
        return view;
    }

    private void initFragment() {
        // Fragments are created only once, so when the view is recreated the same instances, along
        // with the fiveFragment and allFragment references, are reused.
        if (mFragments.isEmpty()) {
            mFragments.add(new ThreeFragment());
            fiveFragment = new FiveFragment();
            mFragments.add(fiveFragment);
            allFragment = new AllFragment();
            mFragments.add(allFragment);
        }
        //给ViewPager设置适配器
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // Cleared first so that recreating the view does not add a second set of tabs.
        mTabBeans.clear();
        for (int i = 0 ; i < mTitles.length ; i++) {
            mTabBeans.add(new TabBean(mTitles[i],null,null, R.color.p,R.color.gw,mSelectIcons[i],mUnSelectIcons[i]));
        }
        initFragmentViewpager();
        // A limit of 5 is larger than the three pages, so every page stays alive once it has been
        // created.
        viewpager.setOffscreenPageLimit(5);
    }

    private void initFragmentViewpager() {
        //ViewPager和TabLayout设置联动
        tabLayout.setTabDate(mTabBeans);
        tabLayout.setmListener(new NamingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the slide animation.
                viewpager.setCurrentItem(position,false);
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
                // Moves the tab highlight whenever the pager's page changes, which closes the loop
                // started by onTabSelect.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //ViewPager的适配器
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


    private void initView() {
        tabLayout = (NamingTabLayout) view.findViewById(R.id.tab_layout);
        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
    }

    //刷新数据
    public void refresh() {
        fiveFragment.refresh();
        allFragment.refresh();
    }
}
