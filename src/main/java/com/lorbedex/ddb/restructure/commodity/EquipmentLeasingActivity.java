/*
 * Shows an equipment leasing screen with a tabbed pager of five content fragments, two four-page
 * pagers whose listeners are each built with both pagers, and a bottom dialog opened from the ok
 * button. initView looks up every view, and dealLogicAfterInitView then wires them, so the second
 * needs the first to have run. Each fragment list is filled before its adapter is set, because
 * every adapter reads its outer list for both count and items. A page indicator follows the lower
 * pager's selected position.
 */
package com.lorbedex.ddb.restructure.commodity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.commodity.fragment.CpFragment;
import com.lorbedex.ddb.restructure.commodity.fragment.CxFragment;
import com.lorbedex.ddb.restructure.commodity.fragment.Downragment;
import com.lorbedex.ddb.restructure.commodity.fragment.DyFragment;
import com.lorbedex.ddb.restructure.commodity.fragment.GzFragment;
import com.lorbedex.ddb.restructure.commodity.fragment.PjFragment;
import com.lorbedex.ddb.restructure.commodity.fragment.UpFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.BaseLinkPageChangeListener;
import com.lorbedex.ddb.view.EvaluateHdNum;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeE;

import java.util.ArrayList;
import java.util.List;

public class EquipmentLeasingActivity extends BaseActivity {
    private RelativeLayout relativeLayout;
    private SlidingTabLayoutPageHomeE tabLayout;
    private ViewPager jrzsVp;
    /**
     * Content pages for the tabbed pager, in the same order as the titles built in
     * dealLogicAfterInitView.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager upViewpager;
    private ViewPager downViewpager;
    /**
     * Four pages each for the upper and lower pagers, filled in initViewPager.
     */
    private ArrayList<UpFragment> mFragmentup = new ArrayList<>();
    private ArrayList<Downragment> mFragmentdown = new ArrayList<>();
    /**
     * Page indicator for the lower pager, sized from listUpBanner.
     */
    private EvaluateHdNum numSm;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView ok;
    /**
     * Its four empty strings give numSm one entry per page.
     */
    private List<String> listUpBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_equipment_leasing);
    }

    /**
     * Looks up every view that later setup touches; the listener and adapter calls in
     * dealLogicAfterInitView and initViewPager would throw NullPointerException if this had not
     * run first.
     */
    @Override
    public void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        tabLayout = (SlidingTabLayoutPageHomeE) findViewById(R.id.tab_layout);
        jrzsVp = (ViewPager) findViewById(R.id.viewpager);
        ScyUtil.transportStatusAn(this,relativeLayout);
        upViewpager = findViewById(R.id.up_viewpager);
        downViewpager = findViewById(R.id.down_viewpager);
        numSm = findViewById(R.id.num_sm);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ok = findViewById(R.id.ok);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Wires the back button to close the screen, hides the centre title, fills the five tab pages
     * and their titles, attaches the tab strip, hooks ok to showPay and then sets up the paired
     * pagers.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setVisibility(View.GONE);
        mFragments.add(new CxFragment());
        mFragments.add(new GzFragment());
        mFragments.add(new DyFragment());
        mFragments.add(new PjFragment());
        mFragments.add(new CpFragment());
        // getPageTitle reads this list by position, so it must keep the same length and order as
        // mFragments; for example, position 3 gives the fourth title, which labels PjFragment.
        List<String> list=new ArrayList<>();
        list.add("案例查询");
        list.add("租赁规则");
        list.add("问题答疑");
        list.add("评价查看");
        list.add("产品详情");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),list);
        jrzsVp.setAdapter(adapter);
        // The strip is attached only once the pager already has an adapter holding all five pages.
        tabLayout.setViewPager(jrzsVp);
        ok .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });
        initViewPager();
    }

    /**
     * Builds a fresh dialog from the hd_taocan_d layout on every click and shows it docked to the
     * bottom edge of the screen.
     */
    private void showPay() {
        View inflate = View.inflate(this, R.layout.hd_taocan_d, null);
        Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = inflate.findViewById(R.id.close);
        MyListView tcLv = inflate.findViewById(R.id.tc_lv);
        MyGridView mgv = inflate.findViewById(R.id.mgv);
        TextView go = inflate.findViewById(R.id.go);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect small_bounds = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(small_bounds);
        // full width, content height at the bottom of the screen
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A transparent window background means only the inflated layout's own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed width and height take effect only once the attributes are written back to
        // the window.
        window.setAttributes(wl);
        //设置窗口外是否可点击取消
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Content is attached after the window is sized, and show comes last, so the dialog
        // appears with all these settings.
        dialog.setContentView(inflate);
        dialog.show();
    }


    /**
     * Creates four pages for each pager, gives the indicator four entries with page 0 selected,
     * and adds to each pager a listener constructed with that pager and the other one.
     */
    private void initViewPager() {
        for (int i = 0; i < 4; i++) {
            // getInstance receives the index 0 to 3, one per page.
            mFragmentup.add(UpFragment.getInstance(i));
        }
        MyPagerAdapterNews newsPageAdapter = new MyPagerAdapterNews(getSupportFragmentManager());
        upViewpager.setAdapter(newsPageAdapter);
        for (int i = 0; i < 4; i++) {
            mFragmentdown.add(Downragment.getInstance(i));
        }
        listUpBanner=new ArrayList<>();
        for (int i = 0; i <4 ; i++) {
            listUpBanner.add("");
        }
        // One entry per page keeps every position from 0 to 3 within the indicator's range.
        numSm.setNum(listUpBanner, this);
        numSm.setSelectNum(0);
        MyPagerAdapterDown downPageAdapter = new MyPagerAdapterDown(getSupportFragmentManager());
        downViewpager.setAdapter(downPageAdapter);
        // Selecting a lower page also moves the indicator; for example, swiping to page 2 calls
        // setSelectNum(2) after the base listener has run.
        downViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(downViewpager, upViewpager) {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                numSm.setSelectNum(position);
            }
        });
        // The upper pager's overrides only defer to the base listener, so the indicator is updated
        // from the lower pager's listener alone.
        upViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(upViewpager, downViewpager) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Serves the pre-built tab pages; the count comes from mFragments but titles come from the
     * passed list, so a shorter title list would throw IndexOutOfBoundsException for the extra
     * positions.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> list;
        MyPagerAdapter(FragmentManager fm,List<String> list) {
            super(fm);
            this.list=list;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  (CharSequence)list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Backs the upper pager with mFragmentup and gives every page an empty title.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        MyPagerAdapterNews(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentup.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentup.get(position);
        }

    }

    /**
     * Backs the lower pager with mFragmentdown, again with empty titles.
     */
    private class MyPagerAdapterDown extends FragmentPagerAdapter {
        MyPagerAdapterDown(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentdown.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentdown.get(position);
        }
    }
}
