/*
 * Shows a swipeable pager with one PhotographyPhotoFragment for each tao_info entry of a TaoBean,
 * plus a header with the selected entry's name and two prices. Swiping to a page updates the
 * header, the EvaluateNumPhoto selection and a 1dp line sized to the second price's text width.
 * The EvaluateNumPhoto is handed this fragment as its BabyPhotographyFragmentSync, and onRefresh
 * moves the pager to a position. The header and the line are then updated by the page listener.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyFragmentSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.EvaluateNumPhoto;

import java.util.ArrayList;

public class PhotographyPhotoMiddleFragment extends Fragment implements BabyPhotographyFragmentSync {
    private ViewPager viewpager;
    private MyPagerAdapter mAdapter;
    /**
     * Page list shared with MyPagerAdapter; the index of each page equals its tao_info index
     * because both are filled in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView mealTitle,vip,price;
    private View viewddd;
    private EvaluateNumPhoto num;
    private BabyPhotographyBean.TaoBean listData;

    /**
     * listData is set in a field, and kept in the arguments Bundle too, for an instance the system
     * recreates, so onCreateView finds it either way.
     */
    public static PhotographyPhotoMiddleFragment getInstance(BabyPhotographyBean.TaoBean bean) {
        PhotographyPhotoMiddleFragment fragment = new PhotographyPhotoMiddleFragment();
        fragment.listData = bean;
        Bundle args = new Bundle();
        args.putSerializable("listData", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    //初始化布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The TaoBean must be non-null and have at least one tao_info entry, because entry 0 is
        // read right away for the header.
        if (listData == null && getArguments() != null) {
            listData = (BabyPhotographyBean.TaoBean) getArguments().getSerializable("listData");
        }
        View view = inflater.inflate(R.layout.photography_middle_fragment_layout, null);
        viewpager = view.findViewById(R.id.viewpager);
        mealTitle = view.findViewById(R.id.meal_title);
        vip = view.findViewById(R.id.vip);
        price = view.findViewById(R.id.price);
        viewpager = view.findViewById(R.id.viewpager);
        mealTitle = view.findViewById(R.id.meal_title);
        vip = view.findViewById(R.id.vip);
        price = view.findViewById(R.id.price);
        viewddd = view.findViewById(R.id.view);
        num = view.findViewById(R.id.num);
        num.setNum(getActivity(),listData.getTao_info(),this);
        // Starts the selection at 0 to match the pager's first page.
        num.setSelectNum(0);
        mealTitle.setText(listData.getTao_info().get(0).getTao_name());
        vip.setText(listData.getTao_info().get(0).getTao_price());
        price.setText(listData.getTao_info().get(0).getTao_del_price());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewddd.getLayoutParams();
        params.width =getViewHeight(price,false);
        params.height= ScyUtil.dip2px(getActivity(),1);
        viewddd.setLayoutParams(params);
        // onCreateView can run again on the same instance when its view is recreated, so without
        // this clear the pages would be added twice.
        mFragments.clear();
        for (int i = 0; i < listData.getTao_info().size(); i++) {
            mFragments.add(PhotographyPhotoFragment.getInstance(listData.getTao_info().get(i)));
        }
        // The child manager is needed because the pages are fragments nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Repeats the header setup for page i, so name, prices and line width always
                // follow the visible entry.
                num.setSelectNum(i);
                mealTitle.setText(listData.getTao_info().get(i).getTao_name());
                vip.setText(listData.getTao_info().get(i).getTao_price());
                price.setText(listData.getTao_info().get(i).getTao_del_price());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewddd.getLayoutParams();
                params.width =getViewHeight(price,false);
                params.height= ScyUtil.dip2px(getActivity(),1);
                viewddd.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return view;
    }

    @Override
    public void onRefresh(int position) {
        // Smooth-scrolls to the position; when the position differs from the current page,
        // onPageSelected then refreshes the header.
        viewpager.setCurrentItem(position,true);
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets an empty title.
            return "";
        }

    }
    /**
     * Returns the natural height (when height is true) or width (when false) of the view, measured
     * with no size limit, or 0 for a null view. Passing the raw UNSPECIFIED constant works as a
     * spec because it equals makeMeasureSpec(0, UNSPECIFIED).
     */
    public static int getViewHeight(View view,boolean height) {
        if (view == null) {
            return 0;
        }

        if (height){
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredHeight();
        }

        view.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

}
