/*
 * Shows a titled screen with two tabs, each a TestNameFragment built from one entry of mTitles,
 * paged by a ViewPager and linked to a SlidingTabLayout. The hooks depend on each other in order:
 * dealLogicBeforeInitView creates the fragment list, initView finds the views and makes the status
 * bar transparent, and dealLogicAfterInitView fills the list and attaches the adapter. payAfter
 * checks an order on the server and, when the server answers with code "0", hands control back to
 * the first tab's fragment.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.TestNameFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;

import okhttp3.Request;

public class ActTestName extends BaseActivity{

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private SlidingTabLayout testNameNavigation;
    private ViewPager testNameExhibition;
    private MyPagerAdapter mMyPagerAdapter;
    private ArrayList<Fragment> mFragments ;
    /**
     * Tab titles; each one is also the argument of one fragment, so index i of mTitles and index i
     * of mFragments describe the same page.
     */
    private final String[] mTitles = {"宝宝测名", "成语测名",};
    private RelativeLayout relativeLayoutBar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_test_name);
    }

    @Override
    public void dealLogicBeforeInitView() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActTestName.this.finish();
            }
        });
        titleCenterTv.setText("测名");

        testNameNavigation = (SlidingTabLayout) findViewById(R.id.test_name_navigation);
        testNameExhibition = (ViewPager) findViewById(R.id.test_name_exhibition);

        //通栏
        transportStatusAn(this,relativeLayoutBar);
    }

    /**
     * Lets content draw under a transparent status bar on API 21 and later, then pushes view down
     * by the status bar height so the bar does not cover it; earlier versions are left unchanged.
     * The layout params are cast to LinearLayout.LayoutParams, so view's parent must be a
     * LinearLayout, and setMargins also resets the left, right and bottom margins to 0. A null
     * view changes only the window.
     */
    public static void transportStatusAn(Activity activity,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view!=null){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0,ScyUtil.getStatusBarHeight(activity),0,0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Builds one fragment per title, in title order, so mFragments must already exist from
        // dealLogicBeforeInitView.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(TestNameFragment.getInstance(mTitles[i]));
        }

        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        testNameExhibition.setAdapter(mMyPagerAdapter);
        // setViewPager takes its tabs and labels from the pager's adapter, so the adapter is set
        // on the pager first.
        testNameNavigation.setViewPager(testNameExhibition);
    }

    /**
     * Serves the prebuilt fragments from mFragments, so getItem returns the same instance for a
     * position each time and payAfter can reach tab 0 through the list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter{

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
     * Asks the server to verify the order held by the first tab's fragment, using the sid saved in
     * shared preferences (empty if none). Only a response whose code field is "0" calls
     * payAfterImplement; any other code, or a missing one (read as empty), does nothing.
     */
    public void payAfter() {
        final TestNameFragment fragment = (TestNameFragment) mFragments.get(0);
        HttpHelper.Get(HttpHelper.ddbUrl +
                "shopping/orders/varifyorder.php?sid=" +
                SharedPreferenceHelper.getString(this, "sid", "") +
                "&orderid=" + fragment.orderid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                if (jsonNode.toString("code", "").equals("0")) {
                    fragment.payAfterImplement();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
