package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.fragment.AllFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.CloseFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.EvaluateFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.PaymentFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.UtilizeFragment;
import com.lorbedex.ddb.restructure.me.SetUpSearchActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;

/**
 * A tabbed order screen with five fragments held in a fixed order that must match mTitles. A
 * SlidingTabLayout is bound to the ViewPager, and the first tab shown comes from the "select"
 * intent extra. onRefresh passes a refresh call to every fragment, and the right title image opens
 * SetUpSearchActivity. The SharedPreferences flag "my_order_new_activity_refresh" is set to false
 * each time the screen opens.
 */
public class MyOrderWzActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private SlidingTabLayout mainTab;
    private ViewPager mainVp;
    /**
     * Filled in dealLogicAfterInitView. The adapter pairs position i of this list with mTitles[i],
     * so both must stay in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * mFragments.
     */
    private String[] mTitles = {"全部", "待支付", "待使用", "待评价", "已关闭"};

    private ImageView titleRightTv;

    /**
     * Kept as fields so onRefresh can reach each page. They stay null until dealLogicAfterInitView
     * creates them.
     */
    private AllFragment allFragment;
    private PaymentFragment paymentFragment;
    private UtilizeFragment utilizeFragment;
    private EvaluateFragment evaluateFragment;
    private CloseFragment closeFragment;

    /**
     * Page index to open first, taken from the "select" extra (default 0). For example, select=2
     * opens the third page, titled "待使用".
     */
    private int selectType = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_order_new_wz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Written before any view exists, every time the screen opens.
        SharedPreferenceHelper.saveBoolean(this, "my_order_new_activity_refresh", false);
        selectType = getIntent().getIntExtra("select", 0);

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        mainTab = (SlidingTabLayout) findViewById(R.id.main_tab);
        mainVp = (ViewPager) findViewById(R.id.main_vp);

        titleRightTv = (ImageView) findViewById(R.id.title_right_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单中心");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // The order of the add calls sets tab positions 0 to 4, matching the five titles.
        allFragment = new AllFragment();
        mFragments.add(allFragment);
        paymentFragment = new PaymentFragment();
        mFragments.add(paymentFragment);
        utilizeFragment = new UtilizeFragment();
        mFragments.add(utilizeFragment);
        evaluateFragment = new EvaluateFragment();
        mFragments.add(evaluateFragment);
        closeFragment = new CloseFragment();
        mFragments.add(closeFragment);

        // setViewPager reads the pager's adapter to build its tabs, so the adapter has to be
        // attached first.
        MyPagerAdapterNews mAdapter_news = new MyPagerAdapterNews(getSupportFragmentManager(), mTitles);
        mainVp.setAdapter(mAdapter_news);
        mainTab.setViewPager(mainVp);

        // Called after the adapter is set, so the index refers to a real page.
        mainVp.setCurrentItem(selectType);
        // A limit of 10 is above the five pages, so every page stays attached once it is created.
        // It is not detached when it scrolls out of the neighbouring range.
        mainVp.setOffscreenPageLimit(10);

        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(MyOrderWzActivity.this, SetUpSearchActivity.class);
                startActivity(intent1);
            }
        });
    }


    /**
     * The string argument is ignored. Null checks cover calls made before dealLogicAfterInitView;
     * after that, all five fragments exist.
     */
    public void onRefresh(String string)
    {
        if(allFragment!=null)
            allFragment.onRefresh();
        if(paymentFragment!=null)
            paymentFragment.onRefresh();
        if(utilizeFragment!=null)
            utilizeFragment.onRefresh();
        if(evaluateFragment!=null)
            evaluateFragment.onRefresh();
        if(closeFragment!=null)
            closeFragment.onRefresh();
    }

    @Override
    public void onClickEvent(View v) {

    }


    /**
     * An inner class that takes fragments from the outer mFragments list and titles from its own
     * array. The page count comes from the fragment list.
     */
    private class MyPagerAdapterNews extends FragmentPagerAdapter {
        private String[] list;

        MyPagerAdapterNews(FragmentManager fm, String[] string) {
            super(fm);
            list = string;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in dealLogicAfterInitView rather than creating new ones.
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
