/*
 * Second service page, with the same structure as the first: oneVp pages through six banner pages,
 * twoVp pages through six introduction pages with numSm tracking its selection, and lqBt opens a
 * dialog. onCreateView inflates the layout, looks up the views, and only then calls initViewPager,
 * which uses oneVp, twoVp and numSm. Both adapters use this fragment's child fragment manager.
 */
package com.lorbedex.ddb.restructure.door.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.EvaluateNumService;

import java.util.ArrayList;
import java.util.List;

public class SecondServiceFragment extends Fragment {

    private View view;
    private ViewPager oneVp;
    private ViewPager twoVp;
    private TextView lqBt;
    /**
     * mFragments backs oneVp and sFragments backs twoVp; initViewPager rebuilds both.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<Fragment> sFragments = new ArrayList<>();
    private EvaluateNumService numSm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.second_service_layout,null);
        oneVp = (ViewPager) view.findViewById(R.id.one_vp);
        twoVp = (ViewPager) view.findViewById(R.id.two_vp);
        lqBt = (TextView) view.findViewById(R.id.lq_bt);
        numSm = (EvaluateNumService) view.findViewById(R.id.num_sm);
        initViewPager();
        // A fresh dialog is inflated on each tap, so any earlier change to lq_img does not carry
        // over.
        lqBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(getActivity(), R.layout.dialog_service_tipe, null);
                final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog);
                final ImageView lq_img = (ImageView) view.findViewById(R.id.lq_img);
                ImageView close = (ImageView) view.findViewById(R.id.close);
                lq_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the image to lq_ylq for this dialog only; no other state
                        // changes.
                        lq_img.setImageResource(R.mipmap.lq_ylq);
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Back and outside taps cannot close the dialog; only the close image dismisses
                // it.
                dialog.setCancelable(false);
                dialog.setContentView(view);
                dialog.show();
            }
        });
        return view;
    }

    private void initViewPager() {
        // Emptying the lists first keeps them at six pages each if the view is created again.
        mFragments.clear();
        sFragments.clear();
        for (int i = 0; i < 6; i++) {
            // Indices 0 to 5 alternate image and video, per SecondServiceBnnerFragment's parity
            // test.
            mFragments.add(SecondServiceBnnerFragment.getInstance(i));
        }
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments);
        oneVp.setAdapter(mAdapter);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            sFragments.add(SecondServiceIntroductionFragment.getInstance(i));
            // One empty entry per introduction page keeps the size of the numSm list, six, equal
            // to twoVp's page count.
            data.add("");
        }
        numSm.setNum(data);
        // Index 0 matches the first page shown; onPageSelected updates it from then on.
        numSm.setSelectNum(0);
        MyPagerAdapter mAdapter2 = new MyPagerAdapter(getChildFragmentManager(), sFragments);
        twoVp.setAdapter(mAdapter2);
        twoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only twoVp updates numSm; oneVp has no listener.
                numSm.setSelectNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Fixed-list adapter: the count is the list size, each position returns the same instance, and
     * every title is empty.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
