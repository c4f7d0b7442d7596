/*
 * Builds a photography page with a back button, an auto-rotating banner, a grid of three cells,
 * and a tab strip bound to a pager of fragments. dealLogicBeforeInitView creates the grid data,
 * one PhotographyFragment per title and the pager adapter before any view exists.
 * dealLogicAfterInitView then sizes the banner, starts it with a Glide loader and binds the grid,
 * pager and tabs.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.ModularPhotographyAdapter;
import com.lorbedex.ddb.restructure.main.fragment.PhotographyFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.AdaptViewPager;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.OnTabSelectListener;
import com.lorbedex.ddb.view.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BabyPhotographyActivity extends BaseActivity implements OnTabSelectListener {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private Banner banner;
    private MyGridView gridView;
    private ModularPhotographyAdapter photographyAdapter;
    private List<String> photographyList;
    private AppBarLayout appbar;
    private SlidingTabLayout tabLayout;
    private AdaptViewPager viewpager;
    /**
     * The titles fix both the number of fragments and each page's title, so the two stay the same
     * length and share indexes.
     */
    private final String[] mTitles = {
            "新生儿套餐", "百天套餐", "周岁套餐"
    };
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_photography);
    }

    @Override
    public void dealLogicBeforeInitView() {
        photographyList = new ArrayList<>();
        // Three entries give the grid three cells; what each cell shows is up to
        // ModularPhotographyAdapter.
        photographyList.add("");
        photographyList.add("");
        photographyList.add("");
        photographyAdapter = new ModularPhotographyAdapter(this, photographyList);

        for (String title : mTitles) {
            mFragments.add(PhotographyFragment.getInstance(title));
        }
        // Uses the support fragment manager because mFragments holds support-library fragments.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);   //标题左边按钮
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);  //标题中间部分
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        appbar = (AppBarLayout) findViewById(R.id.appbar);
        banner = (Banner) findViewById(R.id.banner);
        gridView = (MyGridView) findViewById(R.id.grid_view);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewpager = (AdaptViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("顶顶棒新生儿摄影");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyPhotographyActivity.this.finish();
            }
        });

        //设置banner样式
        banner.setDelayTime(3000);
        // Height is three fifths of the width, dividing first with integer math. Example: width
        // 1080 gives 216 * 3 = 648; width 1082 also gives 648.
        banner.getLayoutParams().width = Globals.getXGalleryWidth(this);//设置banner的宽
        banner.getLayoutParams().height = Globals.getXGalleryWidth(this) / 5 * 3;//设置banner的高
        banner.setBannerStyle(1);//设置banner指示器样式
        banner.setIndicatorGravity(6);//设置指示点的位置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    Toast.makeText(BabyPhotographyActivity.this, "点击" + position,
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        List images = new ArrayList();
        images.add("https://media.example/app/images/graphy/mp4_1.png");
        images.add("https://media.example/app/images/graphy/mp4_1.png");
        images.add("https://media.example/app/images/graphy/mp4_1.png");
        // FIT_XY stretches each image to fill the banner; start() runs only after the images and
        // loader are set, so the first frame can load.
        banner.setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        }).start();

        gridView.setAdapter(photographyAdapter);

        // The adapter is set before the tab strip is bound, so the strip can read the page count
        // and titles.
        viewpager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves the fragments built in dealLogicBeforeInitView; getCount uses mFragments.size(),
     * which equals mTitles.length, so getPageTitle stays in bounds.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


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
}
