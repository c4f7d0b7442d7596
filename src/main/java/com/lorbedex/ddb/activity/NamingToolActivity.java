/*
 * Builds the same five-tab naming screen as a BaseActivity subclass: the fragments sit in a pager
 * under a custom tab bar, the tabs, pager and header title are kept in step, and a single/double
 * character mode is stored under "single_and_double". The personality and tool fragments are also
 * held in fields, so the mode switch can refresh them directly, and the adapter repoints those
 * fields at whichever instances the pager actually shows. On first use the screen also shows a
 * notice dialog, whose button opens a web page built from the server base URL and the stored sid.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.net.HttpHelper;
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
 * 起名工具
 */

public class NamingToolActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv, sw;
    private NamingTabLayout tabLayout;
    private NoScrollViewPager viewpager;
    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * These fields point at the instances the mode switch refreshes. They are set on creation in
     * dealLogicAfterInitView and overwritten by MyPagerAdapter.instantiateItem, so after
     * recreation they can differ from the objects in mFragments.
     */
    private PersonalityFragment fragment;
    private ToolFragment toolFragment;
    private String[] mTitles = {"八字命理", "五行喜用神", "三才五格", "起名知识", "起名工具"};
    private int[] mUnSelectIcons = {R.mipmap.taiji_w, R.mipmap.wu_w, R.mipmap.two_w, R.mipmap.xiaohai_w, R.mipmap.gj_w};
    private int[] mSelectIcons = {R.mipmap.taiji_s, R.mipmap.wu_s, R.mipmap.two_s, R.mipmap.xiaohai_s, R.mipmap.gj_s};


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_naming_tool);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(0x3BA0FF);
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The mode resets to "2" (double) each time the screen is built, so the first tap on the
        // switch always goes to single.
        SharedPreferenceHelper.saveString(this, "single_and_double", "2");
        Toast.makeText(NamingToolActivity.this, "现在处于双字状态，可以随时切换", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        tabLayout = (NamingTabLayout) findViewById(R.id.tab_layout);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        sw = (TextView) findViewById(R.id.sw);
    }


    /**
     * This needs initView to have run first, because every listener and setter here uses the views
     * it looks up.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("八字命理");
        mFragments.add(new NumerologyFragment());
        mFragments.add(new HappinessFragment());
        // The fragment is kept in a field as well as in the list, so the switch listener can call
        // refresh on it without searching.
        fragment = new PersonalityFragment();
        mFragments.add(fragment);
        mFragments.add(new KnowledgeFragment());
        toolFragment = new ToolFragment();
        mFragments.add(toolFragment);
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < mTitles.length; i++) {
            mTabBeans.add(new TabBean(mTitles[i], null, null, R.color.white, R.color.s, mSelectIcons[i], mUnSelectIcons[i]));
        }
        initFragmentViewpager();
        // A limit of 5 with five pages keeps every page in range of the current one, so the
        // fragments stay created once they are laid out.
        viewpager.setOffscreenPageLimit(5);
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" means single; any other stored value, including the "2" written at
                // start, takes the else branch and switches to single. Both branches save first
                // and then refresh the two fragments, so the fragments read the new value.
                if (SharedPreferenceHelper.getString(NamingToolActivity.this, "single_and_double", "").equals("1")) {
                    sw.setText("切换单字");
                    SharedPreferenceHelper.saveString(NamingToolActivity.this, "single_and_double", "2");
                    Toast.makeText(NamingToolActivity.this, "现在处于双字状态，可以随时切换", Toast.LENGTH_SHORT).show();
                    fragment.refresh();
                    toolFragment.refresh();
                } else {
                    sw.setText("切换双字");
                    SharedPreferenceHelper.saveString(NamingToolActivity.this, "single_and_double", "1");
                    Toast.makeText(NamingToolActivity.this, "现在处于单字状态，可以随时切换", Toast.LENGTH_SHORT).show();
                    fragment.refresh();
                    toolFragment.refresh();
                }
            }
        });

        // Show the must-read notice on first use
        if (SharedPreferenceHelper.getString(this,"naming_is_first","")==null||
                SharedPreferenceHelper.getString(this,"naming_is_first","").equals("")||
                SharedPreferenceHelper.getString(this,"naming_is_first","").equals("0")){

            // The flag is written before the dialog is shown, so the notice appears only once even
            // if the user leaves without pressing the button. The check treats a null, empty or
            // "0" value as first use.
            SharedPreferenceHelper.saveString(this,"naming_is_first","2");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("必读信息：").setMessage("  您好，使用前请先进入《起名知识-小知识》模块中，并仔细阅读《起名工具说明-必读》内容，感谢您的使用。")
                    .setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(NamingToolActivity.this, ActWebView.class);
                            intent.putExtra("caption", "起名工具");
                            // The address joins the server base URL, a fixed article path and the
                            // stored sid, which is empty if no sid was saved.
                            intent.putExtra("url", HttpHelper.ddbUrl + "push/newsdetail.php?aid=688&sid="
                                    + SharedPreferenceHelper.getString(NamingToolActivity.this, "sid", ""));
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog1 = builder.create();
            // Touches outside the dialog are blocked; the positive button starts the web page and
            // then dismisses the dialog.
            alertDialog1.setCanceledOnTouchOutside(false);
            alertDialog1.show();
        }
    }


    @Override
    public void onClickEvent(View v) {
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

                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * getItem returns the prebuilt instances from mFragments. instantiateItem points the fields at
     * the instances the pager actually shows, including ones restored after recreation.
     */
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
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem either reattaches the fragment the FragmentManager already
            // holds for this position or adds the one from getItem. The fields are updated from
            // that result, not from mFragments.
            Object item = super.instantiateItem(container, position);
            if (item instanceof PersonalityFragment) {
                fragment = (PersonalityFragment) item;
            } else if (item instanceof ToolFragment) {
                toolFragment = (ToolFragment) item;
            }
            return item;
        }
    }


}
