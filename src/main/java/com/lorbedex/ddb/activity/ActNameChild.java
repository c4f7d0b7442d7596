/*
 * Builds a two-page naming screen with one NameFragment per entry of mTitles. The pages sit in a
 * ViewPager tied to a design-library TabLayout, and each tab has a custom view. When the page
 * changes, the two tab icons switch between a pair of drawables, while the labels and the black
 * text color stay the same. All setup happens in initView. It ends by making the status bar
 * transparent and pushing the title bar down by the status bar height.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.NameFragment;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;

public class ActNameChild extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private SlidingTabLayout stl;
    private TabLayout selectTab;
    private ViewPager vp;
    private View tabView1, tabView2;
    /**
     * The number and order of these titles fix the page count and the tab order; the code below
     * reads tabs 0 and 1 by index.
     */
    private final String[] mTitles = {"吉祥美名", "吉祥乳名"};
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mMyPagerAdapter;
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private RelativeLayout relativeLayoutBar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_child);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActNameChild.this.finish();
            }
        });
        titleCenterTv.setText("宝宝起名");
        stl = (SlidingTabLayout) findViewById(R.id.stl);
        selectTab = findViewById(R.id.tl);
        vp = (ViewPager) findViewById(R.id.vp);

        // Fragments are built in title order, so fragment i and title i always describe the same
        // page.
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(NameFragment.getInstance(mTitles[i]));
        }
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mMyPagerAdapter);

        // A zero-height indicator hides the underline, so the custom views' icons are the only
        // mark of the current tab.
        selectTab.setSelectedTabIndicatorHeight(0);

        // This creates the tabs from the pager's adapter, so it must come after setAdapter and
        // before getTabAt, which would have no tabs to return otherwise.
        selectTab.setupWithViewPager(vp);

        tabView1 = View.inflate(this, R.layout.tab_view_child_1, null);
        ImageView ivImg1 = tabView1.findViewById(R.id.iv_img_1);
        TextView tvName1 = tabView1.findViewById(R.id.tv_name_1);

        tabView2 = View.inflate(this, R.layout.tab_view_chaild_2, null);
        ImageView ivImg2 = tabView2.findViewById(R.id.iv_img_2);
        TextView tvName2 = tabView2.findViewById(R.id.tv_name_2);


        // Both lookups depend on the adapter reporting exactly two pages.
        tab1 = selectTab.getTabAt(0);
        tab2 = selectTab.getTabAt(1);
        tab1.setCustomView(tabView1);

        tab2.setCustomView(tabView2);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches reset the labels and colors the same way and differ only in the
                // icons: on page 1, tab 1 gets ji_hui and tab 2 gets ji_ru_hong.
                if (position == 0) {
                    tvName1.setTextColor(ContextCompat.getColor(ActNameChild.this, R.color.black));
                    tvName2.setTextColor(ContextCompat.getColor(ActNameChild.this, R.color.black));
                    tvName1.setText("吉祥美名");
                    tvName2.setText("吉祥乳名");
                    ivImg1.setImageResource(R.drawable.ji_hong);
                    ivImg2.setImageResource(R.drawable.ji_ru_hui);
                } else {
                    tvName1.setTextColor(ContextCompat.getColor(ActNameChild.this, R.color.black));
                    tvName2.setTextColor(ContextCompat.getColor(ActNameChild.this, R.color.black));
                    tvName1.setText("吉祥美名");
                    tvName2.setText("吉祥乳名");
                    ivImg1.setImageResource(R.drawable.ji_hui);
                    ivImg2.setImageResource(R.drawable.ji_ru_hong);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化
        selectTab.getTabAt(0).getCustomView().setSelected(true);//默认选第0项
        // Sets the same look as the position 0 branch, because the listener is added after the
        // pager is already on page 0.
        tvName1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvName2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvName1.setText("吉祥美名");
        tvName2.setText("吉祥乳名");
        ivImg1.setImageResource(R.drawable.ji_hong);
        ivImg2.setImageResource(R.drawable.ji_ru_hui);
        // Runs after the layout is bound so that the title bar view exists when its margin is
        // changed.
        transportStatusAn(ActNameChild.this, relativeLayoutBar);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Returns the prebuilt fragments by index, with titles taken from mTitles.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

    /**
     * On API 21 and later, lets content draw behind a transparent status bar, asks for dark status
     * bar icons and gives the view a top margin equal to the status bar height. Below API 21
     * nothing changes. A non-null view must have LinearLayout.LayoutParams, or the cast throws
     * ClassCastException. A null view only skips the margin.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
