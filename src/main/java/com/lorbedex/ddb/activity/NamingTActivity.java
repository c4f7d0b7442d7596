/*
 * Hosts five naming-tool fragments in a pager under a custom tab bar, and lets the user flip a
 * single/double character mode stored in shared preferences under "single_and_double". onCreate
 * runs three steps in a fixed order: the mode is reset to double, the views are looked up, then
 * the fragments, tabs and listeners are wired to those views. A tab tap moves the pager and
 * retitles the header, and a page change pushes the selection back to the tab bar. Each tap on the
 * switch label flips the stored mode and refreshes the personality and tool fragments.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.TabBean;
import com.lorbedex.ddb.fragment.HappinessFragment;
import com.lorbedex.ddb.fragment.KnowledgeFragment;
import com.lorbedex.ddb.fragment.NumerologyFragment;
import com.lorbedex.ddb.fragment.PersonalityFragment;
import com.lorbedex.ddb.fragment.ToolFragment;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.NamingTabLayout;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 *   起名工具
 */

public class NamingTActivity extends FragmentActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv, sw;
    private NamingTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles, unselected icons and selected icons are parallel arrays indexed by tab position.
     * They must keep the same length and the same order as the fragments added in
     * dealLogicAfterInitView, because the adapter, the tab beans and the title updates all look up
     * by that position.
     */
    private String[] mTitles = {"八字命理", "五行喜用神", "三才五格", "起名知识", "起名工具"};
    private int[] mUnSelectIcons = {R.mipmap.taiji_w, R.mipmap.wu_w, R.mipmap.two_w, R.mipmap.xiaohai_w, R.mipmap.gj_w};
    private int[] mSelectIcons = {R.mipmap.taiji_s, R.mipmap.wu_s, R.mipmap.two_s, R.mipmap.xiaohai_s, R.mipmap.gj_s};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naming_tool);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(0x3BA0FF);
        }
        // The order matters: dealLogicAfterInitView dereferences the views that initView looks up,
        // so swapping these calls would hit null views.
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
    }

    public void dealLogicBeforeInitView() {
        // Each launch starts in double mode ("2") and overwrites any earlier value, so the
        // switch's first tap always moves to single.
        SharedPreferenceHelper.saveString(this, "single_and_double", "2");
        Toast.makeText(NamingTActivity.this, "现在处于双字状态，可以随时切换", Toast.LENGTH_SHORT).show();
    }

    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        tabLayout = (NamingTabLayout) findViewById(R.id.tab_layout);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        sw = (TextView) findViewById(R.id.sw);
    }

    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("八字命理");
        mFragments.add(new NumerologyFragment());
        mFragments.add(new HappinessFragment());
        mFragments.add(new PersonalityFragment());
        mFragments.add(new KnowledgeFragment());
        mFragments.add(new ToolFragment());
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < mTitles.length; i++) {
            mTabBeans.add(new TabBean(mTitles[i], null, null, R.color.white, R.color.s, mSelectIcons[i], mUnSelectIcons[i]));
        }
        initFragmentViewpager();
        // With five pages, a limit of 5 keeps every other page in range of the current one, so
        // once they are laid out all five fragments stay created and refreshFragments can reach
        // them.
        viewpager.setOffscreenPageLimit(5);
        sw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only "1" counts as single; "2", the empty default or any other value takes the
                // else branch. For example, after launch the value is "2", the first tap writes
                // "1" and shows 切换双字, and the second tap writes "2" back.
                if (SharedPreferenceHelper.getString(NamingTActivity.this, "single_and_double", "").equals("1")) {
                    sw.setText("切换单字");
                    SharedPreferenceHelper.saveString(NamingTActivity.this, "single_and_double", "2");
                    Toast.makeText(NamingTActivity.this, "现在处于双字状态，可以随时切换", Toast.LENGTH_SHORT).show();
                    refreshFragments();
                } else {
                    sw.setText("切换双字");
                    SharedPreferenceHelper.saveString(NamingTActivity.this, "single_and_double", "1");
                    Toast.makeText(NamingTActivity.this, "现在处于单字状态，可以随时切换", Toast.LENGTH_SHORT).show();
                    refreshFragments();
                }
            }
        });
    }


    private void refreshFragments() {
        // This walks the fragments the FragmentManager currently holds rather than mFragments, so
        // it also reaches instances restored after recreation and skips every other type.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalityFragment) {
                ((PersonalityFragment) f).refresh();
            } else if (f instanceof ToolFragment) {
                ((ToolFragment) f).refresh();
            }
        }
    }

    private void initFragmentViewpager() {
        tabLayout.setTabDate(mTabBeans);
        tabLayout.setmListener(new NamingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position, false);
                titleCenterTv.setText(mTitles[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // This keeps the tab highlight on the page shown when the page changes without a
                // tab tap.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return mFragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment of its own for the
            // position, so after recreation the restored fragments are shown instead of these list
            // entries.
            return mFragments.get(position);
        }
    }


}
