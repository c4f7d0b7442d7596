/*
 * Shows one vaccine's details, loaded by id, across two pager pages held by VaccineSmFragment and
 * VaccineJcFragment. dealLogicBeforeInitView reads "vaccine_id", initView binds the views and
 * hides the title right button, and dealLogicAfterInitView wires the tabs, sets up the pager and
 * then asks VaccineJlDetailPresenterImp for the data. The presenter reports back through the
 * VaccineJlDetailSync callbacks: onSuccess writes the name into the title and hands each fragment
 * its part of the VaccineDetailBean, while onFail leaves the screen unchanged.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;
import com.lorbedex.ddb.restructure.vaccine.fragment.VaccineJcFragment;
import com.lorbedex.ddb.restructure.vaccine.fragment.VaccineSmFragment;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJlDetailPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJlDetailPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJlDetailSync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

public class VaccineJlDetailActivity extends BaseActivity implements VaccineJlDetailSync {

    private ImageView titleLeftBtn;
    private TextView titleRightBtn;
    private TextView title;
    private TextView smBt;
    private TextView jcBt;
    private NoScrollViewPager viewpager;
    private VaccineSmFragment vaccineSmFragment;
    private VaccineJcFragment vaccineJcFragment;
    private TextView titleCenterTv;
    private VaccineJlDetailPresenter presenter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Current page: 0 for VaccineSmFragment, 1 for VaccineJcFragment, kept in step with the pager
     * by setSelect.
     */
    private int selectType = 0;
    /**
     * Defaults to -1 when the launching intent carries no "vaccine_id"; the value goes to
     * presenter.getData unchecked.
     */
    private int vaccine_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_jl_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        vaccine_id = getIntent().getIntExtra("vaccine_id",-1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = ((RelativeLayout) this.findViewById(R.id.relativeLayout_Bar));
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleRightBtn = (TextView) this.findViewById(R.id.title_right_btn);
        // Hidden before any listener is attached to it, and nothing in this class shows it again.
        titleRightBtn.setVisibility(View.GONE);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        title = (TextView) this.findViewById(R.id.title);
        smBt = (TextView) this.findViewById(R.id.sm_bt);
        jcBt = (TextView) this.findViewById(R.id.jc_bt);
        viewpager = (NoScrollViewPager) this.findViewById(R.id.viewpager);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineJlDetailActivity.this.finish();
            }
        });

        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                ScyToast.showTextToas(VaccineJlDetailActivity.this, "咨询页面没有呢，别点了！！");
            }
        });

        smBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already active does nothing.
                if(selectType!=0){
                    selectType = 0;
                    setSelect(selectType);
                }
            }
        });

        jcBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectType!=1){
                    selectType = 1;
                    setSelect(selectType);
                }
            }
        });
        // Both fragments are obtained (restored by the pager or newly created) before
        // presenter.getData runs. This keeps vaccineSmFragment and vaccineJcFragment non-null
        // by the time onSuccess calls setData on them.
        Fragment savedSm = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        Fragment savedJc = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        vaccineSmFragment = savedSm instanceof VaccineSmFragment ? (VaccineSmFragment) savedSm : new VaccineSmFragment();
        vaccineJcFragment = savedJc instanceof VaccineJcFragment ? (VaccineJcFragment) savedJc : new VaccineJcFragment();
        // Position 0 is VaccineSmFragment and position 1 is VaccineJcFragment, the same indices
        // that selectType and setSelect use.
        mFragments.add(vaccineSmFragment);
        mFragments.add(vaccineJcFragment);
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Applied after setAdapter so that setCurrentItem(0) lands on an existing page.
        setSelect(selectType);
        presenter = new VaccineJlDetailPresenterImp(this,this);
        presenter.getData(vaccine_id);
    }

    /**
     * Restyles the two tabs with plain colors for type 0 or 1, swapping white-on-green and
     * dark-on-white between them; any other value only moves the pager.
     */
    private void setSelect(int type){
        viewpager.setCurrentItem(type);
        switch (type){
            case 0:
                smBt.setTextColor(Color.parseColor("#FFFFFF"));
                smBt.setBackgroundColor(Color.parseColor("#33CC9B"));
                jcBt.setTextColor(Color.parseColor("#333333"));
                jcBt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 1:
                smBt.setTextColor(Color.parseColor("#333333"));
                smBt.setBackgroundColor(Color.parseColor("#FFFFFF"));
                jcBt.setTextColor(Color.parseColor("#FFFFFF"));
                jcBt.setBackgroundColor(Color.parseColor("#33CC9B"));
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onSuccess(VaccineDetailBean result) {
        // Fills the title from the bean's name and splits the rest between the pages: getShuoming
        // goes to page 0 and getJici to page 1.
        title.setText(result.getName());
        vaccineSmFragment.setData(result.getShuoming());
        vaccineJcFragment.setData(result.getJici());
    }

    @Override
    public void onFail(String msg) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * One title per page position, indexed 0 and 1.
         */
        String[] mTitles = {"接种记录", "接种计划"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 2 once dealLogicAfterInitView has added both fragments, which happens before
            // the adapter is set.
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
