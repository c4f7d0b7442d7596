/*
 * Shows a banner of five fixed image URLs with a matching page counter, above a tab strip over
 * three TcFragment pages. initView sets up the banner and keeps numSm in step with the banner's
 * selected page. dealLogicAfterInitView builds mFragments and the tab titles and binds both to
 * viewpager through MyPagerAdapter. That adapter takes its page count from mFragments and its
 * titles from the list by the same index, so both lists have to stay the same length.
 */
package com.lorbedex.ddb.restructure.photography;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.photography.fragment.TcFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.AdaptViewPager;
import com.lorbedex.ddb.view.EvaluateNumPhotoDetailsLy;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeLease;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotographyQyyBActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private Banner banner;
    private EvaluateNumPhotoDetailsLy numSm;
    private SlidingTabLayoutPageHomeLease tabLayout;
    private AdaptViewPager viewpager;
    /**
     * Filled once in dealLogicAfterInitView and read by MyPagerAdapter for both the page count and
     * the pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photography_qyy_b);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        banner = (Banner) findViewById(R.id.banner);
        numSm = (EvaluateNumPhotoDetailsLy) findViewById(R.id.num_sm);
        tabLayout = (SlidingTabLayoutPageHomeLease) findViewById(R.id.tab_layout);
        viewpager = (AdaptViewPager) findViewById(R.id.viewpager);
        // A limit of 9 exceeds the three tabs, so every tab page is kept once it is created.
        viewpager.setOffscreenPageLimit(9);

        //设置banner
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        linearParams.setMargins(0, 0, 0, 0);
        banner.setLayoutParams(linearParams);

        // Auto-advance interval of 3000 ms between banner slides.
        banner.setDelayTime(3000);
//设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
//设置指示器位置
        banner.setIndicatorGravity(0);

        List<String> imgList=new ArrayList<>();
        imgList.add("http://media.example/upload/tools/shoot1@2x.png");
        imgList.add("http://media.example/upload/tools/shoot2@2x.png");
        imgList.add("http://media.example/upload/tools/shoot3@2x.png");
        imgList.add("http://media.example/upload/tools/shoot4@2x.png");
        imgList.add("http://media.example/upload/tools/shoot5@2x.png");

        // numSm gets the same list, so its count matches the five banner pages, and it starts at
        // index 0.
        numSm.setNum(imgList);
        numSm.setSelectNum(0);
        // Each banner item is loaded by Glide from its URL and center-cropped; start() begins
        // display and auto-play.
        banner.setImages(imgList).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(o).into(imageView);
            }
        }).start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards each selected banner position so the counter follows the slides.
                numSm.setSelectNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("摄影套餐");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Indexes 0 to 2 line up with the three titles below, in the same order.
        mFragments.add(TcFragment.getInstance(0));
        mFragments.add(TcFragment.getInstance(1));
        mFragments.add(TcFragment.getInstance(2));

        List<String> Title = new ArrayList<>();
        Title.add("新生儿系列");
        Title.add("百天照系列");
        Title.add("周岁照系列");

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), Title);
        viewpager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * getItem returns the instances prebuilt in mFragments instead of creating new ones.
     * getPageTitle indexes list with the same position, so list must hold at least as many titles
     * as there are fragments.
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
            return mFragments.get(position);
        }
    }

}
