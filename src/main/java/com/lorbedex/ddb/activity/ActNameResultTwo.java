/*
 * Shows a second kind of naming result as two pages, each a NameResultTwoFragment created from one
 * title and the url extra of the launching Intent. The url is read in dealLogicBeforeInitView,
 * which must come before initView builds the fragments. Tab headers use the same child layouts as
 * ActNameResult, and a page listener swaps their icons to mark the current page.
 */
package com.lorbedex.ddb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.NameResultTwoFragment;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.view.MyViewNPager;

public class ActNameResultTwo extends BaseActivity {
    /**
     * One fragment and one tab per title; tabs 0 and 1 are read directly in initView, so at least
     * two titles are required.
     */
    private final String[] mTitles = {
            "解析"
            , "吉祥乳名"
    };
    private TextView titleCenterTv;
    /**
     * The back control is cast to a Button here, so title_left_btn in name_result_two must be a
     * Button.
     */
    private Button titleLeftBtn;
    private MyViewNPager vp;
    private TabLayout selectTab;
    private View tabView1, tabView3;
    private TabLayout.Tab tab1, tab3;
    private String finalUrl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_result_two);

    }

    @Override
    public void dealLogicBeforeInitView() {
        finalUrl = getIntent().getStringExtra("url");

    }

    @Override
    public void dealLogicAfterInitView() {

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
        titleCenterTv.setText("系统起名");
        vp = (MyViewNPager) findViewById(R.id.vp_two);
        selectTab = (TabLayout) findViewById(R.id.tl);
        // With two pages, a limit of 3 keeps both alive, so neither page is destroyed while
        // swiping away from it.
        vp.setOffscreenPageLimit(3);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int j = 0; j < mTitles.length; j++) {
            adapter.addFrag(NameResultTwoFragment.getInstance(mTitles[j], finalUrl), mTitles[j]);
        }
        vp.setAdapter(adapter);
        selectTab.setSelectedTabIndicatorHeight(0);
        // Tabs are created from the adapter's pages by this call, which is why the custom views
        // are attached only afterwards.
        selectTab.setupWithViewPager(vp);
        tabView1 = View.inflate(this, R.layout.tab_view_child_1, null);
        final ImageView ivImg1 = (ImageView) tabView1.findViewById(R.id.iv_img_1);
        final TextView tvName1 = (TextView) tabView1.findViewById(R.id.tv_name_1);
        tabView3 = View.inflate(this, R.layout.tab_view_chaild_2, null);
        final ImageView ivImg3 = (ImageView) tabView3.findViewById(R.id.iv_img_2);
        final TextView tvName3 = (TextView) tabView3.findViewById(R.id.tv_name_2);
        tab1 = selectTab.getTabAt(0);
        tab3 = selectTab.getTabAt(1);
        tab1.setCustomView(tabView1);
        tab3.setCustomView(tabView3);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 1 and 2 share the same icons, ji_hui with ji_ru_hong, while position 0
                // uses ji_hong with ji_ru_hui; texts and colors are rewritten to the same values
                // in every case.
                switch (position) {
                    case 0:
                        tvName1.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName3.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName1.setText("解析");
                        tvName3.setText("吉祥乳名");
                        ivImg1.setImageResource(R.drawable.ji_hong);
                        ivImg3.setImageResource(R.drawable.ji_ru_hui);
                        break;
                    case 1:
                        tvName1.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName3.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName1.setText("解析");
                        tvName3.setText("吉祥乳名");
                        ivImg1.setImageResource(R.drawable.ji_hui);
                        ivImg3.setImageResource(R.drawable.ji_ru_hong);
                        break;
                    case 2:
                        tvName1.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName3.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
                        tvName1.setText("解析");
                        tvName3.setText("吉祥乳名");
                        ivImg1.setImageResource(R.drawable.ji_hui);
                        ivImg3.setImageResource(R.drawable.ji_ru_hong);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // No selection event fires for the starting page, so the page-0 icons and texts are set by
        // hand to match case 0 above.
        selectTab.getTabAt(0).getCustomView().setSelected(true);
        tvName1.setTextColor(ContextCompat.getColor(ActNameResultTwo.this, R.color.black));
        tvName1.setText("解析");
        tvName3.setText("吉祥乳名");
        ivImg1.setImageResource(R.drawable.ji_hong);
        ivImg3.setImageResource(R.drawable.ji_ru_hui);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
