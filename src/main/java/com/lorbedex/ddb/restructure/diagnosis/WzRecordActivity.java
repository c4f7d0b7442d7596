/*
 * Shows three fragment pages in a ViewPager and keeps three tab labels in step with the page on
 * screen. Before its views are looked up, it resets three refresh flags in shared preferences. A
 * tap on a tab goes through setVp, which jumps to the page and restyles the tabs. A swipe goes
 * through onPageSelected, which applies the same styling. The view fields filled in initView are
 * read by dealLogicAfterInitView and setVp, so initView must run before either of them.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.graphics.Color;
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
import com.lorbedex.ddb.restructure.diagnosis.fragment.SpFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.TwFragment;
import com.lorbedex.ddb.restructure.diagnosis.fragment.YyFragment;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;

public class WzRecordActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView twTv, yyTv, spTv;

    private ViewPager vp;
    /**
     * Pages, in the order added in dealLogicAfterInitView. Index 0 is TwFragment, 1 is YyFragment
     * and 2 is SpFragment, which must match the codes passed to setVp. MyPagerAdapter reads this
     * list directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ImageView lxkfImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_wz_record);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Writes false under these three exact keys each time this method runs, before any view or
        // fragment of this screen exists.
        SharedPreferenceHelper.saveBoolean(this, "TwFragmentIsRefresh", false);
        SharedPreferenceHelper.saveBoolean(this, "YyFragmentIsRefresh", false);
        SharedPreferenceHelper.saveBoolean(this, "SpFragmentIsRefresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout layoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, layoutBar);

        twTv = findViewById(R.id.tw_tv);
        yyTv = findViewById(R.id.yy_tv);
        spTv = findViewById(R.id.sp_tv);

        vp = findViewById(R.id.vp);

        lxkfImg = findViewById(R.id.lxkf_img);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回键的点击事件

        // Runs before the adapter is attached at the setAdapter call. Here its visible effect is
        // the first tab's highlight, because a ViewPager starts on page 0 anyway.
        setVp(0);
        twTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVp(0);
            }
        });
        yyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVp(1);
            }
        });
        spTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVp(2);
            }
        });

        // The order of these adds fixes each fragment's page index. Reordering them without
        // changing the setVp codes would give the tabs the wrong pages.
        mFragments.add(new TwFragment());
        mFragments.add(new YyFragment());
        mFragments.add(new SpFragment());

        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Three pages are never more than two apart, so any limit of 2 or more keeps all three
        // fragments attached while the user switches tabs.
        vp.setOffscreenPageLimit(4);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes. setVp also reaches this callback when the page actually changes,
                // so the styling is applied twice in that case. Colours must be changed here and
                // in setVp together.
                switch (position) {
                    case 0:
                        // The selected tab gets #FFFFFF text on bg_fs, and the other two get
                        // #888888 text on bg_bs.
                        twTv.setTextColor(Color.parseColor("#FFFFFF"));
                        twTv.setBackgroundResource(R.drawable.bg_fs);

                        yyTv.setTextColor(Color.parseColor("#888888"));
                        yyTv.setBackgroundResource(R.drawable.bg_bs);

                        spTv.setTextColor(Color.parseColor("#888888"));
                        spTv.setBackgroundResource(R.drawable.bg_bs);
                        break;
                    case 1:
                        twTv.setTextColor(Color.parseColor("#888888"));
                        twTv.setBackgroundResource(R.drawable.bg_bs);

                        yyTv.setTextColor(Color.parseColor("#FFFFFF"));
                        yyTv.setBackgroundResource(R.drawable.bg_fs);

                        spTv.setTextColor(Color.parseColor("#888888"));
                        spTv.setBackgroundResource(R.drawable.bg_bs);
                        break;
                    case 2:
                        twTv.setTextColor(Color.parseColor("#888888"));
                        twTv.setBackgroundResource(R.drawable.bg_bs);

                        yyTv.setTextColor(Color.parseColor("#888888"));
                        yyTv.setBackgroundResource(R.drawable.bg_bs);

                        spTv.setTextColor(Color.parseColor("#FFFFFF"));
                        spTv.setBackgroundResource(R.drawable.bg_fs);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        lxkfImg.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WzRecordActivity.this, LxkfActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Jumps to page code without a scroll animation, then restyles the tabs. For example, setVp(1)
     * shows YyFragment and highlights yyTv. A code outside 0–2 matches no case and leaves the tab
     * styling as it was.
     */
    private void setVp(int code) {
        if (vp != null) {
            vp.setCurrentItem(code, false);
        }

        switch (code) {
            case 0:
                twTv.setTextColor(Color.parseColor("#FFFFFF"));
                twTv.setBackgroundResource(R.drawable.bg_fs);

                yyTv.setTextColor(Color.parseColor("#888888"));
                yyTv.setBackgroundResource(R.drawable.bg_bs);

                spTv.setTextColor(Color.parseColor("#888888"));
                spTv.setBackgroundResource(R.drawable.bg_bs);
                break;
            case 1:
                twTv.setTextColor(Color.parseColor("#888888"));
                twTv.setBackgroundResource(R.drawable.bg_bs);

                yyTv.setTextColor(Color.parseColor("#FFFFFF"));
                yyTv.setBackgroundResource(R.drawable.bg_fs);

                spTv.setTextColor(Color.parseColor("#888888"));
                spTv.setBackgroundResource(R.drawable.bg_bs);
                break;
            case 2:
                twTv.setTextColor(Color.parseColor("#888888"));
                twTv.setBackgroundResource(R.drawable.bg_bs);

                yyTv.setTextColor(Color.parseColor("#888888"));
                yyTv.setBackgroundResource(R.drawable.bg_bs);

                spTv.setTextColor(Color.parseColor("#FFFFFF"));
                spTv.setBackgroundResource(R.drawable.bg_fs);
                break;
        }
    }

    /**
     * Serves pages straight from mFragments, so the page count is 3 once the three adds have run.
     * As a FragmentPagerAdapter, it asks getItem for a position only when the FragmentManager does
     * not already hold that page's fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets an empty title; the tab labels are separate TextViews.
            return "";
        }
    }
}
