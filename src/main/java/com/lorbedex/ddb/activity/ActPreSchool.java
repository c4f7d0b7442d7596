/*
 * Hosts six PreSchoolFragment pages in a ViewPager under a CommonTabLayout and keeps the two in
 * step. dealLogicAfterInitView builds one fragment and one tab entry per title and wires the
 * adapter. It links tab taps to the pager, and page changes back to the tab bar and to
 * mOnTabPageSelectListener. A "mother" extra equal to "mother" opens the second tab first, and
 * setTabSelected lets the fragment side move the pager.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.TabEntity;
import com.lorbedex.ddb.fragment.PreSchoolFragment;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ViewFindUtils;

import java.util.ArrayList;

public class ActPreSchool extends BaseActivity implements PreSchoolFragment.OnTitleImgListener {
    Button titleLeftBtn;
    TextView titleCenterTv;
    ViewPager vp;
    MyPagerAdapter mAdapter;
    CommonTabLayout stl;
    ImageView iv_title;

    private String root;

    //导航栏 未选中的图片
    private int[] mIconUnSel = {R.mipmap.un_sel_school, R.mipmap.un_sel_doctor, R.mipmap.un_sel_class, R.mipmap.un_sel_online, R.mipmap.un_sel_ask,
            R.mipmap.un_sel_myclass};
    //导航栏 选中的图片
    private int[] mIconSel = {R.mipmap.sel_school, R.mipmap.sel_doctor, R.mipmap.sel_class, R.mipmap.sel_online, R.mipmap.sel_ask,
            R.mipmap.sel_myclass};

    /**
     * Filled in title order: index i pairs mTitles[i] with mIconSel[i] and mIconUnSel[i], so the
     * icon arrays need at least as many entries as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Holds one fragment per title, in the same order as the tabs, and MyPagerAdapter serves them
     * to the pager.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {
            "孕妇学校", "快速导诊", "线下课堂", "在线课堂", "我的提问", "我的课程"
    };

    /**
     * Told the new index on every page change; it must be registered through
     * setOnTabPageSelectListener before the user can change pages.
     */
    public OnTabPageSelectListener mOnTabPageSelectListener;

    public interface OnTabPageSelectListener {
        void setOnTabPage(int nTabiIndex);
    }

    public void setOnTabPageSelectListener(OnTabPageSelectListener onTabPageSelectListener) {
        this.mOnTabPageSelectListener = onTabPageSelectListener;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pre_school);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views are built and checked in dealLogicAfterInitView to pick the
        // starting tab.
        root = getIntent().getStringExtra("mother");
    }

    @Override
    public void initView() {
        iv_title = findViewById(R.id.iv_title);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        stl = (CommonTabLayout) findViewById(R.id.stl);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("孕妇学校");
    }

    @Override
    public void dealLogicAfterInitView() {
        for (String title : mTitles) {
            mFragments.add(PreSchoolFragment.getInstance(title));
        }

        //初始化 导航栏 item
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSel[i], mIconUnSel[i]));
        }

        View decorView = getWindow().getDecorView();
        vp = ViewFindUtils.find(decorView, R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        final CommonTabLayout tabLayout = ViewFindUtils.find(decorView, R.id.stl);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setTabSpaceEqual(true);
        // The starting page is chosen before the page-change listener is added, so opening on tab
        // 1 does not notify mOnTabPageSelectListener.
        if (!Miscs.isNullOrEmpty(root) && root.equals("mother")) {
            tabLayout.setCurrentTab(1);
            vp.setCurrentItem(1);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; the pager's page-change callback then updates the tab
                // bar and notifies the listener.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                mOnTabPageSelectListener.setOnTabPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 具体实现的 pager Adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page count and titles come from mFragments and mTitles, which are both filled before
         * setAdapter is called.
         */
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

    @Override
    public void setTabSelected(int position) {
        // Implements PreSchoolFragment.OnTitleImgListener by moving the pager to the given page;
        // the page-change callback then syncs the tab bar.
        vp.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClickEvent(View view) {
    }

    /**
     * The title image callback is accepted and ignored.
     */
    @Override
    public void setTitleImg(String image) {
    }
}
