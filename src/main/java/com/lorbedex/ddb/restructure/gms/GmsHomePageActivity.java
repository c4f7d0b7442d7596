/*
 * Builds a home screen from one presenter request. GmsHomePagePresenter.getData() delivers a
 * GmsHomePageBean to onSuccess, which fills three ViewPagers. The upper and lower pagers each get
 * one fragment per banner entry and are each given a BaseLinkPageChangeListener built from both
 * pagers. A page indicator follows the lower pager. The third pager has a sliding tab strip and
 * shows four fixed sections built from other fields of the bean. The back key is offered to the
 * first upper fragment before the screen closes.
 */
package com.lorbedex.ddb.restructure.gms;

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

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.entity.GmsHomePageBean;
import com.lorbedex.ddb.restructure.gms.fragment.CxFragment;
import com.lorbedex.ddb.restructure.gms.fragment.DownGmsFragment;
import com.lorbedex.ddb.restructure.gms.fragment.DyFragment;
import com.lorbedex.ddb.restructure.gms.fragment.GzFragment;
import com.lorbedex.ddb.restructure.gms.fragment.PjFragment;
import com.lorbedex.ddb.restructure.gms.fragment.UpGmsFragment;
import com.lorbedex.ddb.restructure.gms.presenter.GmsHomePagePresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GmsHomePagePresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GmsHomePageSync;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.BaseLinkPageChangeListener;
import com.lorbedex.ddb.view.EvaluateHdNum;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeE;

import java.util.ArrayList;
import java.util.List;

public class GmsHomePageActivity extends BaseActivity implements GmsHomePageSync {

    private EvaluateHdNum numSm;

    private ViewPager upViewpager;
    private ViewPager downViewpager;

    /**
     * Section fragments in tab order. MyPagerAdapter pairs index i with the i-th title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView ok;
    private RelativeLayout relativeLayout;
    private SlidingTabLayoutPageHomeE tabLayout;
    private ViewPager jrzsVp;
    private LinearLayout kf;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private GmsHomePagePresenter presenter;
    /**
     * One upper and one lower fragment per banner entry. Both adapters read these lists directly,
     * so index i in each list belongs to the same banner.
     */
    private ArrayList<UpGmsFragment> mFragmentup = new ArrayList<>();
    private ArrayList<DownGmsFragment> mFragmentdown = new ArrayList<>();

    /**
     * Gets one empty string per banner entry and is passed to numSm. Three banners, for example,
     * give three entries.
     */
    private List<String> listUpBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms_home_page);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Only looks up views. Listeners and data are set in dealLogicAfterInitView, which
     * dereferences these fields.
     */
    @Override
    public void initView() {
        relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        tabLayout = (SlidingTabLayoutPageHomeE) findViewById(R.id.tab_layout);
        jrzsVp = (ViewPager)findViewById(R.id.viewpager);
        ScyUtil.transportStatusAn(GmsHomePageActivity.this,relativeLayout);
        upViewpager = (ViewPager) findViewById(R.id.up_viewpager);
        downViewpager = (ViewPager) findViewById(R.id.down_viewpager);
        numSm = (EvaluateHdNum)findViewById(R.id.num_sm);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ok = (TextView) findViewById(R.id.ok);
        kf = (LinearLayout) findViewById(R.id.kf);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {

        listUpBanner = new ArrayList<>();
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GmsHomePageActivity.this,GoOrderPayGmsActivity.class);
                startActivity(intent);
            }
        });
        kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GmsHomePageActivity.this, MyLxkfActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });

        // The request starts here. The pagers stay without adapters until onSuccess runs.
        presenter = new GmsHomePagePresenterImp(GmsHomePageActivity.this,this);
        presenter.getData();
    }

    @Override
    public void onSuccess(GmsHomePageBean beans) {
        // For n banner entries the loop adds n upper fragments, n lower fragments and n
        // placeholders, each tagged with index i. For example, banners [a,b,c] give upper pages 0
        // to 2 showing a, b and c, and each page also receives the bean's video and video_banner.
        mFragmentup.clear();
        for (int i = 0;i<beans.getBanner().size();i++){
            mFragmentup.add(UpGmsFragment.getInstance(i
                    ,beans.getBanner().get(i)
                    ,beans.getVideo()
                    ,beans.getVideo_banner()
            ));
            mFragmentdown.add(DownGmsFragment.getInstance(i));
            listUpBanner.add("");
        }
        // The indicator is sized from the placeholder list and starts on page 0, matching the
        // pagers' starting position.
        numSm.setNum(listUpBanner,this);
        numSm.setSelectNum(0);

        // Adapters are set only after the lists are filled, because each pager takes its page
        // count from getCount.
        MyPagerAdapterNews myPagerAdapterNews = new MyPagerAdapterNews(getSupportFragmentManager());
        upViewpager.setAdapter(myPagerAdapterNews);

        MyPagerAdapterDown myPagerAdapterDown = new MyPagerAdapterDown(getSupportFragmentManager());
        downViewpager.setAdapter(myPagerAdapterDown);

        // Only the lower pager's selection moves the indicator. The upper pager's overrides just
        // call the superclass.
        downViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(downViewpager,upViewpager){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                numSm.setSelectNum(position);
            }
        });
        upViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(upViewpager,downViewpager){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });



        // getInstance is called on a new instance, and its return value is what gets added.
        // GzFragment is the only one built without bean data.
        mFragments.add(new CxFragment().getInstance(beans.getCaseX()));
        mFragments.add(new GzFragment());
        mFragments.add(new DyFragment().getInstance(beans.getPoint()));
        mFragments.add(new PjFragment().getInstance(beans.getAssess()));

        // Titles must match mFragments by index, because getPageTitle reads this list at the
        // adapter position.
        List<String> list = new ArrayList<>();
        list.add("案例查询");
        list.add("服务流程");
        list.add("问题答疑");
        list.add("服务评价");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),list);
        jrzsVp.setAdapter(adapter);
        tabLayout.setViewPager(jrzsVp);

    }

    /**
     * Serves the lower pager from mFragmentdown. Titles are empty because no tab strip is attached
     * to this pager.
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
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentdown.get(position);
        }
    }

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
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentup.get(position);
        }
    }

    /**
     * If the first upper fragment returns true, the event counts as handled and the screen stays
     * open. With no banners, or a false result, the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (!mFragmentup.isEmpty() && mFragmentup.get(0).onBackPressed()) {
            return;
        }
        finish();
    }

    /**
     * Failures are ignored, so a failed load leaves all three pagers empty.
     */
    @Override
    public void onFail(String str) {

    }

    /**
     * The page count comes from mFragments and the titles come from the list passed in, so both
     * must have the same size and order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> list;
        MyPagerAdapter(FragmentManager fm,List<String> list) {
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
            return mFragments.get(position);
        }
    }
}
