/*
 * Hosts four order tabs, each a GMSOrderFragment, in a ViewPager joined to a custom tab strip. A
 * shared-preference flag, "fragment_order_report_gms_order", is cleared on setup and checked in
 * onResume, so that other screens can ask for every tab to reload. onSuccess shows a payment
 * dialog that cannot be cancelled. Its OK button refreshes all tabs, then opens
 * GMSAgreementActivity with the order id kept under the preference "gms_frament_id" and clears
 * that preference. Both refresh paths assume every entry in mFragments is a GMSOrderFragment.
 */
package com.lorbedex.ddb.restructure.gms;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.fragment.GMSOrderFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.SlidingTabLayoutGMS;

import java.util.ArrayList;
import java.util.List;

/**
 * GMS订单
 */

public class GMSOrderActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private SlidingTabLayoutGMS tabLayout;
    private ViewPager viewpager;
    /**
     * Filled once in dealLogicAfterInitView; the index of each entry matches its tab title, and
     * the pager adapter reads from this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gmsorder);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Resetting the flag here keeps a value left over from an earlier visit from triggering a
        // needless refresh in onResume.
        SharedPreferenceHelper.saveBoolean(GMSOrderActivity.this, "fragment_order_report_gms_order", false);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("GMS订单");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Titles in tab order: all orders, completed, awaiting payment, details not filled in;
        // position i is passed to the fragment as its index, so 2 means awaiting payment.
        List<String> list = new ArrayList<>();
        list.add("全部订单");
        list.add("已完成");
        list.add("待付款");
        list.add("未填写资料");
        for (int i = 0; i < list.size(); i++) {
            // Each fragment gets its tab title and its position, and both refresh loops later
            // reach it through this list.
            mFragments.add(GMSOrderFragment.getInstance(list.get(i), i));
        }
        //给ViewPager设置适配器
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        // The offscreen limit of 5 set below is more than the four pages, so ViewPager keeps every
        // page instead of destroying the far ones.
        viewpager.setAdapter(mAdapter);
        //将ViewPager和TabLayout绑定在一起
        tabLayout.setViewPager(viewpager);
        //设置缓存页面的数目
        viewpager.setOffscreenPageLimit(5);
    }

    @Override
    public void onClickEvent(View view) {

    }

    // 继承FragmentPagerAdapter
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles only; getCount comes from mFragments, so both lists must have the same length or
         * getPageTitle throws IndexOutOfBoundsException.
         */
        private List<String> list;

        MyPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            // Page count follows the fragment list (4 here), not the title list.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment, so FragmentPagerAdapter never creates new instances.
            return mFragments.get(position);
        }
    }

    /**
     * Shows a payment dialog from layout dialog_gms_pay; all follow-up work happens only when its
     * "ok" view is tapped.
     */
    public void onSuccess() {
        final View inflate = View.inflate(this, R.layout.dialog_gms_pay, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = inflate.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 刷新
                if (mFragments != null && mFragments.size() > 0) {
                    // The cast assumes that every page is a GMSOrderFragment.
                    for (int i = 0; i < mFragments.size(); i++) {
                        ((GMSOrderFragment) mFragments.get(i)).onRefresh();
                    }
                }
                Intent intent = new Intent(GMSOrderActivity.this, GMSAgreementActivity.class);
                // The "" + prefix passes a String even if the stored value is null; the next line
                // clears the preference so a later dialog cannot reuse this id.
                intent.putExtra("order_id", "" + SharedPreferenceHelper.getString(GMSOrderActivity.this, "gms_frament_id", ""));
                SharedPreferenceHelper.saveString(GMSOrderActivity.this, "gms_frament_id", "");
                startActivity(intent);
            }
        });
        // The dialog cannot be dismissed by back press or an outside tap, so closing it always
        // runs the refresh and navigation above.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    protected void onResume() {
        //判断需不需要刷新
        super.onResume();
        // The flag is cleared before refreshing, so each time another screen sets it, the tabs
        // reload once.
        if (SharedPreferenceHelper.getBoolean(GMSOrderActivity.this, "fragment_order_report_gms_order", false)) {
            SharedPreferenceHelper.saveBoolean(GMSOrderActivity.this, "fragment_order_report_gms_order", false);
            if (mFragments == null) {
                return;
            }
            // Refreshes every tab, not only the visible one, since all pages stay in memory.
            if (mFragments.size() > 0) {
                for (int i = 0; i < mFragments.size(); i++) {
                    ((GMSOrderFragment) mFragments.get(i)).onRefresh();
                }
            }
        }

    }
}
