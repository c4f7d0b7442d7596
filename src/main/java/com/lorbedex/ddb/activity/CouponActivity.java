/*
 * Shows coupons in three swipeable pages under a sliding tab strip, with one fragment per tab.
 * dealLogicAfterInitView builds the fragment list, wraps it in MyAdapter and hands the pager to
 * the tab strip, which takes its labels from getPageTitle. mTitles and orderFragments are matched
 * by index, so they must keep the same length and order.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.GuoFragment;
import com.lorbedex.ddb.fragment.WeiFragment;
import com.lorbedex.ddb.fragment.YiFragment;
import com.lorbedex.ddb.util.ScyUtil;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {
    private ViewPager mainVp;
    private MyAdapter myOrderAdapter;
    private SlidingTabLayout mainTab;
    private ImageView titleLeftBtn;
    private RelativeLayout title;
    /**
     * The title at index i labels the fragment at index i in orderFragments; a fragment without a
     * title would make getPageTitle throw.
     */
    private String[] mTitles = {"未使用", "已使用", "已过期"};
    private ArrayList<Fragment> orderFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        mainVp = (ViewPager) findViewById(R.id.main_vp);
        mainTab = (SlidingTabLayout) findViewById(R.id.main_tab);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // From Lollipop on, the title is moved down by the status-bar height; the cast only works
        // while the title's parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(layoutParams);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fragment order here fixes the tab order: unused, used, expired, in step with mTitles.
        orderFragments = new ArrayList<>();
        orderFragments.add(new WeiFragment());
        orderFragments.add(new YiFragment());
        orderFragments.add(new GuoFragment());
        myOrderAdapter = new MyAdapter(getSupportFragmentManager());
        mainVp.setAdapter(myOrderAdapter);
        // The tab strip reads the page count and titles from the pager's adapter, so the adapter
        // has to be set before this call.
        mainTab.setViewPager(mainVp);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Inner class so it can read the activity's fragment list and titles directly; getItem hands
     * back the instances created above instead of making new ones.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return orderFragments.get(position);
        }
    }
}
