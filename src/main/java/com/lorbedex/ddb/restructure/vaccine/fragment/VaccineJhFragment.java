/*
 * Loads the vaccination plan for the id given through setId when the view is created, and builds
 * one VaccineJhChildFragment page per plan entry in a ViewPager titled by a SlidingTabLayout.
 * Pages the child FragmentManager restored are reused instead of new ones. The pager opens on the
 * last entry flagged is_benci. Both a page change and setEditState take every child page out of
 * edit mode. setId must run before onCreateView, since the id is read there.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJhPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJhPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJhSync;
import com.lorbedex.ddb.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class VaccineJhFragment extends Fragment implements VaccineJhSync {

    private View view;
    private ViewPager jrzsVp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private VaccineJhPresenter presenter;
    /**
     * Stays -1 until setId is called. It is passed to the presenter and to each page as its baby
     * id, and -1 keeps those pages from entering edit mode.
     */
    private int id = -1;
    private SlidingTabLayout tl2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vaccine_jh_fragment, null);
        tl2 = view.findViewById(R.id.tl_2);
        jrzsVp = view.findViewById(R.id.jrzs_vp);
        presenter = new VaccineJhPresenterImp(getActivity(), this);
        // The fetch runs on every view creation, and its result arrives in onSuccess.
        presenter.getData(id);
        return view;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void onSuccess(List<VaccineJhBean> list) {
        // An empty list leaves the pager without an adapter.
        if (list.size() > 0) {
            mFragments.clear();
            // Pages the pager restored are reused, so setEditState reaches the pages it shows.
            for (int i = 0; i < list.size(); i++) {
                // This is the tag FragmentPagerAdapter gives a page when getItemId is left as the
                // position. A reused page keeps the bean from its own arguments rather than
                // list.get(i).
                Fragment saved = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.jrzs_vp + ":" + i);
                mFragments.add(saved instanceof VaccineJhChildFragment ? saved : VaccineJhChildFragment.getInstance(getActivity(), list.get(i), id));
            }

            MyPagerAdapterNews mAdapter = new MyPagerAdapterNews(getChildFragmentManager(), list);
            jrzsVp.setAdapter(mAdapter);
            tl2.setViewPager(jrzsVp);

            jrzsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Every page is reset, not just the one left behind. The cast holds because
                    // mFragments only ever receives VaccineJhChildFragment instances.
                    for (int i = 0; i < mFragments.size(); i++) {
                        ((VaccineJhChildFragment) mFragments.get(i)).setEditState();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The loop does not break, so the last flagged entry wins. For example, flags [0, 1,
            // 1] give position 2.
            int isBenCiPos = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIs_benci() == 1) {
                    isBenCiPos = i;
                }
            }
            if (isBenCiPos != -1) {
                jrzsVp.setCurrentItem(isBenCiPos);
            }
        }
    }

    /**
     * Returns -1 if at least one page was in edit mode and has been reset, otherwise 1.
     */
    public int setEditState() {
        int status = 1;
        for (int i = 0; i < mFragments.size(); i++) {
            if (((VaccineJhChildFragment) mFragments.get(i)).setEditState() == -1) {
                status = -1;
            }
        }
        return status;
    }

    @Override
    public void onFail(String answer) {

    }

    /**
     * Page count and pages come from mFragments and titles from list. Both were filled from the
     * same list, so their sizes match.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private List<VaccineJhBean> list;

        MyPagerAdapterNews(FragmentManager fm, List<VaccineJhBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
