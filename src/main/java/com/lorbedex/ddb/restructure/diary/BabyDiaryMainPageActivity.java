/*
 * Shows a two-tab diary home: a NoScrollViewPager holds two prebuilt fragments, and the two
 * bottom-bar buttons switch pages through setBar. A center button opens PhotographActivity.
 * dealLogicAfterInitView needs initView to have run first, because it uses the views and the
 * fragment list that initView fills.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.fragment.BabyDiaryMainFragment;
import com.lorbedex.ddb.restructure.diary.fragment.BabyDiarySjjlFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 类描述:宝宝日记首页
 */
public class BabyDiaryMainPageActivity extends BaseActivity {

    private NoScrollViewPager viewpager;
    private LinearLayout yiLl;
    private ImageView yiImg;
    private TextView yiText;
    private LinearLayout siLl;
    private ImageView siImg;
    private TextView siText;
    private LinearLayout zhongImgLl;

    /**
     * Pages in tab order. Index 0 is BabyDiaryMainFragment and index 1 is BabyDiarySjjlFragment,
     * matching the numbers that setBar passes to the pager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_diary_main_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Writes false under the is_input_password key each time this hook runs, before any view
        // is looked up.
        SharedPreferenceHelper.saveBoolean(BabyDiaryMainPageActivity.this, "is_input_password", false);
    }

    @Override
    public void initView() {
        viewpager = findViewById(R.id.viewpager);
        yiLl = findViewById(R.id.yi_ll);
        yiImg = findViewById(R.id.yi_img);
        yiText = findViewById(R.id.yi_text);
        siLl = findViewById(R.id.si_ll);
        siImg = findViewById(R.id.si_img);
        siText = findViewById(R.id.si_text);
        zhongImgLl = findViewById(R.id.zhong_img_ll);

        // Each fragment is created once here and is served again by MyPagerAdapter by position;
        // these calls must come before the adapter is attached.
        mFragments.add(new BabyDiaryMainFragment());
        mFragments.add(new BabyDiarySjjlFragment());
    }

    @Override
    public void dealLogicAfterInitView() {
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // There are only two pages, so a limit of 4 keeps the unshown page loaded while the other
        // is displayed.
        viewpager.setOffscreenPageLimit(4);
        // Selects the first tab at start, so the bar's icons and colors agree with page 0 before
        // any click.
        setBar(0);
        yiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBar(0);
            }
        });
        siLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBar(1);
            }
        });
        // This button changes no tab; it opens PhotographActivity on top of this screen.
        zhongImgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BabyDiaryMainPageActivity.this, PhotographActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * With num 0 the first tab gets the selected icon and color and the second gets the unselected
     * ones; num 1 does the reverse. Any other value leaves the bar as it is but is still passed to
     * the pager. For example, setBar(1) greys the first tab and shows page 1 with no scroll
     * animation.
     */
    private void setBar(int num){
        if (num == 0){
            yiImg.setImageResource(R.mipmap.sy_icon_s);
            yiText.setTextColor(Color.parseColor("#EE7B86"));
            siImg.setImageResource(R.mipmap.wd_icon_y);
            siText.setTextColor(Color.parseColor("#ACB0B7"));
            ScyUtil.transportStatusAn(this,null);
        }else if (num == 1){
            yiImg.setImageResource(R.mipmap.sy_icon_n);
            yiText.setTextColor(Color.parseColor("#ACB0B7"));
            siImg.setImageResource(R.mipmap.wd_icon_s);
            siText.setTextColor(Color.parseColor("#EE7B86"));
            ScyUtil.transportStatusAn(this,null);
        }
        if (viewpager != null) {
            viewpager.setCurrentItem(num,false);
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
    /**
     * Returns fragments from mFragments by position. mTitles must hold one entry per fragment,
     * because getPageTitle indexes it with the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles = {"首页","个人中心"};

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
