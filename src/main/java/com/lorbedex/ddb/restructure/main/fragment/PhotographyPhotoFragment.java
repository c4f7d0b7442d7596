/*
 * Shows listData's images as swipeable pages, one child fragment for each entry of tao_imgarr,
 * with an EvaluateNumPhotoSm indicator that follows the selected page. getInstance hands over the
 * bean, onCreateView rebuilds the page fragments and attaches them through the child fragment
 * manager, and MyPagerAdapter serves them by index from mFragments. getViewHeight is a separate
 * static measuring helper.
 */
package com.lorbedex.ddb.restructure.main.fragment;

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
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.view.EvaluateNumPhotoSm;

import java.util.ArrayList;

public class PhotographyPhotoFragment extends Fragment {
    private ViewPager viewpager;
    private EvaluateNumPhotoSm numSm;

    private MyPagerAdapter mAdapter;
    /**
     * Holds the pages; it is rebuilt in each onCreateView and read by MyPagerAdapter, so its size
     * is the page count.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BabyPhotographyBean.TaoBean.TaoInfoBean listData;

    public static PhotographyPhotoFragment getInstance(BabyPhotographyBean.TaoBean.TaoInfoBean listData) {
        PhotographyPhotoFragment photographyFragment = new PhotographyPhotoFragment();
        photographyFragment.listData = listData;
        // Kept in the arguments too, for an instance the system recreates.
        Bundle args = new Bundle();
        args.putSerializable("listData", listData);
        photographyFragment.setArguments(args);
        return photographyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read only when listData is unset, as after the system recreates the
        // fragment; listData and its tao_imgarr must be non-null below.
        if (listData == null && getArguments() != null) {
            listData = (BabyPhotographyBean.TaoBean.TaoInfoBean) getArguments().getSerializable("listData");
        }
        View root = inflater.inflate(R.layout.photography_photo_fragment_layout, null);
        viewpager = root.findViewById(R.id.viewpager);
        numSm = root.findViewById(R.id.num_sm);
        // The indicator gets the whole image list and starts on the first page, which matches the
        // ViewPager's initial item.
        numSm.setNum(listData.getTao_imgarr());
        numSm.setSelectNum(0);
        // Cleared first because the fragment instance can outlive its view; rebuilding without
        // this would double the pages.
        mFragments.clear();
        for (int i = 0; i < listData.getTao_imgarr().size(); i++) {
            PhotographyPhotoItemFragment fragment = PhotographyPhotoItemFragment.getInstance(listData.getTao_imgarr().get(i),listData.getTao_id());
            mFragments.add(fragment);
        }
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator in step with swipes.
                numSm.setSelectNum(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return root;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only for positions not already in its manager, so
            // these prebuilt instances are the ones it adds.
            return mFragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No page shows a title.
            return "";
        }
    }

    /**
     * Returns 0 for a null view; otherwise it measures the view with no size limit and returns one
     * of its measured dimensions, chosen by withoutPadding.
     */
    public static int getViewHeight(View view, boolean withoutPadding) {
        if (view == null) {
            return 0;
        }
        int measuredHeight;
        if (withoutPadding) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
            measuredHeight = view.getMeasuredHeight();
        } else {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredWidth();
        }
        return measuredHeight;
    }
}
