/*
 * Builds a tabbed news screen. Thirteen fixed tab titles are paired one-to-one with
 * NewsListFragment pages in a ViewPager, and a sliding tab strip is bound to that pager. The
 * header view's coordinator behavior reports when the header pager closes or opens, and this
 * fragment listens: the back icon shows only while the header is closed, and tapping it asks the
 * behavior to reopen. The page list mFragments lives on the fragment instance, so it must be
 * filled before the adapter, which reads its size and entries, is attached.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.behavior.WeiboHeaderPagerBehavior;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHome;

import java.util.ArrayList;
import java.util.List;

public class FirstPageNewsFragment extends Fragment implements WeiboHeaderPagerBehavior.OnPagerStateListener {
    private View view;
    private SlidingTabLayoutPageHome tabLayout;
    private ViewPager jrzsVp;
    private View mHeaderView;
    private WeiboHeaderPagerBehavior mHeaderPagerBehavior;
    private ImageView ivBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_firstpage_news, null);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tabLayout = (SlidingTabLayoutPageHome) view.findViewById(R.id.tab_layout);
        mHeaderView = view.findViewById(R.id.id_weibo_header);
        jrzsVp = (ViewPager) view.findViewById(R.id.jrzs_vp);
        List<String> title = new ArrayList<>();
        title.add("孕期");
        title.add("刚降临");
        title.add("2个月");
        title.add("3个月");
        title.add("4个月");
        title.add("5个月");
        title.add("6个月");
        title.add("7个月");
        title.add("8个月");
        title.add("9个月");
        title.add("10个月");
        title.add("11个月");
        title.add("12个月");
        // Starts from the current size, so a recreated view reuses pages already made for this
        // fragment and only adds what is missing. The first pass adds 13 pages and later passes
        // add none, which keeps the page count equal to the title count.
        for (int i = mFragments.size(); i < title.size(); i++) {
            mFragments.add(new NewsListFragment());
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        // The adapter takes titles from the title list but its page count from mFragments.
        MyPagerAdapterNews myPagerAdapter = new MyPagerAdapterNews(getChildFragmentManager(), title);
        jrzsVp.setAdapter(myPagerAdapter);
        // The tab strip is bound only after the pager has its adapter.
        tabLayout.setViewPager(jrzsVp);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        // The header's layout params must be CoordinatorLayout params carrying a
        // WeiboHeaderPagerBehavior, or the cast fails or the next call throws.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mHeaderView.getLayoutParams();

        mHeaderPagerBehavior = (WeiboHeaderPagerBehavior) params.getBehavior();
        mHeaderPagerBehavior.setPagerStateListener(this);
        return view;
    }

    /**
     * Acts only while the header pager is closed; in the open state a tap does nothing.
     */
    private void handleBack() {
        if (mHeaderPagerBehavior.isClosed()) {
            mHeaderPagerBehavior.openPager();
        }
    }

    /**
     * Initialized at construction, so it is already non-null when onCreateView runs, even though
     * it is declared below it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onPagerClosed() {
        // The back icon appears only in the closed state, where it is the way to reopen the
        // header.
        ivBack.setVisibility(View.VISIBLE);
        for (Fragment mFragment : mFragments) {
            ((NewsListFragment) mFragment).tooglePager(false);
        }
    }

    @Override
    public void onPagerOpened() {
        // Hidden again once the header is open, since handleBack would do nothing here.
        ivBack.setVisibility(View.GONE);
        for (Fragment mFragment : mFragments) {
            ((NewsListFragment) mFragment).tooglePager(false);
        }
    }

    /**
     * Serves pages straight from mFragments by position, while getPageTitle indexes the title list
     * with the same position, so both lists must have the same length.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private List<String> list;

        MyPagerAdapterNews(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

    }
}
