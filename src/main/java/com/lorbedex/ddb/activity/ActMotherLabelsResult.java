/*
 * Shows results for one keyword in two tabs, 问答 and 知识. Each tab is a MotherLabelsResultFragment
 * from getInstance(title, keyword), paged by a ViewPager bound to a SlidingTabLayout. The keyword
 * comes from the "keyword" extra at creation or through onNewIntent, and onResume falls back to
 * "全部" when it is null or empty. The static keyword1 remembers the keyword the pager was last
 * built for, so onResume rebuilds the fragments and adapter only on the first build or after the
 * keyword changes, and onDestroy clears it. The same ask-button pop-up as the search screen is
 * toggled with ivFlag, alongside search and message buttons.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.MotherLabelsResultFragment;
import com.lorbedex.ddb.util.Miscs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 妈妈经验-搜索结果
 */
public class ActMotherLabelsResult extends BaseActivity {

    /**
     * Static, so one value is shared by every instance of this activity in the process.
     */
    private static String keyword1;
    private RelativeLayout rlSearch;
    private SlidingTabLayout motherStl;
    private ViewPager motherVp;
    private final String[] mTitles = {
            "问答", "知识"
    };
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mMyPagerAdapter;
    private ImageView ivAskDoctor, ivAskMother, ivMyAsk, ivMessage;
    private LinearLayout llTwoImage;
    private boolean ivFlag;
    private String keyword;
    private Button titleLeftBtn;
    private TextView titleCenterTv, tvSearch;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_labels_result);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("妈妈取经");
        rlSearch = findViewById(R.id.rlSearch);
        motherStl = findViewById(R.id.motherStl);
        motherVp = findViewById(R.id.motherVp);
        llTwoImage = (LinearLayout) findViewById(R.id.llTwoImage);
        ivAskMother = (ImageView) findViewById(R.id.ivAskMother);
        ivAskDoctor = (ImageView) findViewById(R.id.ivAskDoctor);
        ivMyAsk = (ImageView) findViewById(R.id.ivMyAsk);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        ivMessage = (ImageView) findViewById(R.id.ivMessage);
        if (ivFlag) {
            llTwoImage.setVisibility(View.VISIBLE);
            ivAskDoctor.setVisibility(View.VISIBLE);
            ivAskMother.setVisibility(View.VISIBLE);
        } else {
            llTwoImage.setVisibility(View.GONE);
            ivAskDoctor.setVisibility(View.GONE);
            ivAskMother.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before initView, so the keyword is ready when onResume builds the pages.
        keyword = getIntent().getStringExtra("keyword");
    }

    @Override
    public void dealLogicAfterInitView() {
        rlSearch.setOnClickListener(this);
        ivAskMother.setOnClickListener(this);
        ivAskDoctor.setOnClickListener(this);
        ivMyAsk.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.rlSearch:
                // The pop-up is closed before another screen opens.
                if (ivFlag) {
                    hideTwoImage();
                    ivFlag = false;
                }
                // This screen is not finished here. A keyword chosen on the search screen starts
                // ActMotherLabelsResult again.
                startActivity(new Intent(this, ActMotherExperSearch.class));
                break;
            case R.id.ivMessage:
                if (ivFlag) {
                    hideTwoImage();
                    ivFlag = false;
                }
                startActivity(new Intent(this, ActMotherMessage.class));
                break;

            case R.id.ivMyAsk:
                if (ivFlag) {
                    hideTwoImage();
                    ivFlag = false;
                } else {
                    showTwoImage();
                    ivFlag = true;
                }
                break;

            case R.id.ivAskMother:
                hideTwoImage();
                ivFlag = false;
                startActivity(new Intent(this, ActMotherEditArticle.class));
                break;

            case R.id.ivAskDoctor:
                hideTwoImage();
                ivFlag = false;
                startActivity(new Intent(this, ActMotherDoctor.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This only stores the new keyword. Android calls onResume after onNewIntent on a running
        // activity, and the reload happens there.
        keyword = intent.getStringExtra("keyword");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Miscs.isNullOrEmpty(keyword)) {
            keyword = "全部";
        }
        // For example, on the first resume with "A", keyword1 is null, so the pages are built and
        // keyword1 becomes "A". A later resume with "B" rebuilds the pages, and one with "A" again
        // keeps the existing pages.
        if (Miscs.isNullOrEmpty(keyword1)) {
            keyword1 = keyword;
            mFragments = new ArrayList<>();
            for (int i = 0; i < mTitles.length; i++) {
                mFragments.add(MotherLabelsResultFragment.getInstance(mTitles[i], keyword));
            }
            // A fresh adapter over the new fragment list replaces the previous one, and the tab
            // strip is rebound to the pager.
            mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            motherVp.setAdapter(mMyPagerAdapter);
            motherStl.setViewPager(motherVp);
        } else {
            if (!keyword1.equals(keyword)) {
                keyword1 = keyword;
                mFragments = new ArrayList<>();
                for (int i = 0; i < mTitles.length; i++) {
                    mFragments.add(MotherLabelsResultFragment.getInstance(mTitles[i], keyword));
                }
                mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                motherVp.setAdapter(mMyPagerAdapter);
                motherStl.setViewPager(motherVp);
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the pop-up without animation and clears ivFlag, so the screen resumes with the
        // menu collapsed.
        llTwoImage.setVisibility(View.GONE);
        ivAskDoctor.setVisibility(View.GONE);
        ivAskMother.setVisibility(View.GONE);
        ivFlag = false;
        MobclickAgent.onPause(this);
    }

    private void hideTwoImage() {
        llTwoImage.setVisibility(View.GONE);
        ivAskDoctor.setVisibility(View.GONE);
        ivAskMother.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popumenu_animation_hide);
        llTwoImage.startAnimation(animation);
    }

    private void showTwoImage() {
        llTwoImage.setVisibility(View.VISIBLE);
        ivAskDoctor.setVisibility(View.VISIBLE);
        ivAskMother.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popumenu_animation_show);
        llTwoImage.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared value makes the next created instance build its pages on its first
        // resume.
        keyword1 = null;
    }

    /**
     * Reads the activity's current mFragments at call time, so count and items follow the list
     * built by the last rebuild. Titles come from mTitles at the same position, and both hold two
     * entries.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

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
