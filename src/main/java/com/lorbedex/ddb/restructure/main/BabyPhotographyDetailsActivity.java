/*
 * Builds a photography package details screen with a collapsing header. initView makes the status
 * bar transparent and pushes the bars below it. It also sizes and starts an auto-playing banner of
 * fixed image addresses. dealLogicAfterInitView wires the two close buttons and cross-fades the
 * two title bars as the app bar collapses. It then hands two fragments to a ViewPager through
 * MyPagerAdapter, which reads the activity's mFragments and mTitles lists.
 */
package com.lorbedex.ddb.restructure.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.fragment.PackageDetailsFragment;
import com.lorbedex.ddb.restructure.main.fragment.PhotographyCommentFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.AdaptViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BabyPhotographyDetailsActivity
 * @Description 宝贝摄影详情
 */
public class BabyPhotographyDetailsActivity extends BaseActivity {

    /**
     * Bar shown while the header is expanded; its alpha falls from 1 to 0 as the app bar
     * collapses, the reverse of titleShow.
     */
    private RelativeLayout relativeLayout;
    private Banner banner;
    private LinearLayout titleShow;
    private ImageView titleLeftBtn, back;
    private TextView titleCenterTv, tcText, pjText;
    private View oneLine, twoLine;
    private AdaptViewPager viewpager;
    private AppBarLayout appbar;
    /**
     * MyPagerAdapter reads mFragments and mTitles by the same position, so both must keep the same
     * length and order; a fragment without a matching title would make getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"套餐详情", "网友评价"};
    private MyPagerAdapter mAdapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_photography_details);
    }

    @Override
    public void initView() {
        relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleShow = findViewById(R.id.title_show);
        back = findViewById(R.id.back);
        toolbar = findViewById(R.id.toolbar);

        // Pushes the collapsed-state title bar below the status bar; its parent must give it
        // RelativeLayout.LayoutParams or this cast throws.
        RelativeLayout.LayoutParams ptr = (RelativeLayout.LayoutParams) titleShow.getLayoutParams();
        ptr.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
        titleShow.setLayoutParams(ptr);

        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Toolbar height is the status bar plus 47dp in pixels, e.g. a 72px status bar at density
        // 3 gives 72 + 141 = 213px.
        lp.height = ScyUtil.getStatusBarHeight(this) + ScyUtil.dip2px(this, 47);
        toolbar.setLayoutParams(lp);
        transportStatusAn(this, relativeLayout);

        appbar = findViewById(R.id.appbar);
        banner = findViewById(R.id.banner);
        CollapsingToolbarLayout.LayoutParams bannerParams = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        // Uses the same sum as the toolbar height so the banner starts just below the toolbar
        // rather than under it.
        bannerParams.setMargins(0, ScyUtil.getStatusBarHeight(this) + ScyUtil.dip2px(this, 47), 0, 0);
        banner.setLayoutParams(bannerParams);

        banner.setDelayTime(3000);
        banner.getLayoutParams().width = Globals.getXGalleryWidth(BabyPhotographyDetailsActivity.this);
        // Height is three fifths of the gallery width, dividing first in integers: 1082 / 5 = 216,
        // then 216 * 3 = 648.
        banner.getLayoutParams().height = (Globals.getXGalleryWidth(BabyPhotographyDetailsActivity.this) / 5) * 3;
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        List<String> book = new ArrayList<>();
        book.add("https://images.example/app/images/graphy/mp4_1.png");
        book.add("https://images.example/app/images/graphy/mp4_1.png");
        book.add("https://images.example/app/images/graphy/mp4_1.png");
        // start() runs only after both the image list and the loader are set; FIT_XY stretches
        // each Glide image to fill the banner whatever its aspect ratio.
        banner.setImages(book).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(path).into(imageView);
            }
        }).start();

        tcText = findViewById(R.id.tc_text);
        pjText = findViewById(R.id.pj_text);
        oneLine = findViewById(R.id.one_line);
        twoLine = findViewById(R.id.two_line);
        viewpager = findViewById(R.id.viewpager);
    }

    /**
     * On API 21 and up, lets the layout draw behind a transparent status bar and requests dark
     * status-bar icons. It then moves the given view down by the status-bar height. Below API 21
     * it changes nothing.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // A null view only gets the window changes; a non-null view must have
            // RelativeLayout.LayoutParams.
            if (view != null) {
                RelativeLayout.LayoutParams ptr = (RelativeLayout.LayoutParams) view.getLayoutParams();
                ptr.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(ptr);
            }
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("套餐详情");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The ratio runs from 0 when expanded to 1 when fully collapsed: with a 400px
                // scroll range and an offset of -100, scal is 0.25, so relativeLayout gets alpha
                // 0.75 and titleShow 0.25.
                float scal = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                relativeLayout.setAlpha(1.0f - scal);
                titleShow.setAlpha(scal);
            }
        });

        mFragments.add(new PackageDetailsFragment());
        mFragments.add(new PhotographyCommentFragment());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
    }

    /**
     * Serves the fragments already built in mFragments instead of creating new ones, so getItem
     * returns the same instance for each position.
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

    @Override
    public void onClickEvent(View v) {

    }

}
