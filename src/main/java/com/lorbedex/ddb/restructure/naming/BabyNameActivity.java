/*
 * Shows two baby-name fragments in a swipeable pager with a tab strip above it, and a back button
 * that closes the screen. Views are looked up in initView and wired in dealLogicAfterInitView,
 * which therefore relies on initView having run first. The fragment list and the title list are
 * built side by side, so position 0 pairs FirstBabyNameFragment with "吉祥美名" and position 1 pairs
 * SecondBabyNameFragment with "吉祥乳名".
 */
package com.lorbedex.ddb.restructure.naming;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.fragment.FirstBabyNameFragment;
import com.lorbedex.ddb.restructure.naming.fragment.SecondBabyNameFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.OnTabSelectListener;
import com.lorbedex.ddb.view.SlidingTabLayoutName;

import java.util.ArrayList;
import java.util.List;

public class BabyNameActivity extends BaseActivity implements OnTabSelectListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager viewpager;
    private ImageView titleLeftBtn;
    private SlidingTabLayoutName tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_name);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout mRelativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);

        ScyUtil.transportStatusAn(BabyNameActivity.this, mRelativeLayout_Bar);

        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragments must be added before the adapter is set, because getCount reads mFragments
        // directly.
        mFragments.add(new FirstBabyNameFragment());
        mFragments.add(new SecondBabyNameFragment());
        List<String> mItemList = new ArrayList<>();
        mItemList.add("吉祥美名");
        mItemList.add("吉祥乳名");
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mItemList);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);

        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves pages from the activity's mFragments and titles from its own list. Both lists must
     * stay the same length, or getPageTitle throws IndexOutOfBoundsException for a position that
     * has a fragment but no title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> list;

        MyPagerAdapter(FragmentManager fm, List<String> list) {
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
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet, so the instances in mFragments are the ones first shown.
            return mFragments.get(position);
        }

    }


}
