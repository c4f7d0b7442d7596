/*
 * Shows the result of a name test as five swipeable fragment pages under a header that holds the
 * full name from the AnalysisNeedBean extra. Two tab bars sit over the ViewPager. A TabLayout is
 * bound through setupWithViewPager with its indicator hidden. A CommonTabLayout is kept in step by
 * a tab-select listener one way and a page-change listener the other. Extras are read in
 * dealLogicBeforeInitView, views and an optional floating DragView are built in initView, and
 * dealLogicAfterInitView attaches the pages, so it needs bean and viewpager already set.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.bean.TabEntity;
import com.lorbedex.ddb.fragment.DetailedAnalysisTestFragment;
import com.lorbedex.ddb.fragment.FiveEightTestFragment;
import com.lorbedex.ddb.fragment.FiveThreeTalentsTestFragment;
import com.lorbedex.ddb.fragment.RenameAnalysisTestFragment;
import com.lorbedex.ddb.fragment.ZodiacTestFragment;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.util.ViewFindUtils;
import com.lorbedex.ddb.widget.DragView;

import java.util.ArrayList;

public class AnalysisTestNameResultActivity extends BaseActivity {
    private ViewPager viewpager;
    private boolean isXin = false;
    private TabLayout selectTab;
    /**
     * Page titles by index 0 to 4. initTab pairs each with its fragment in the same order, and
     * titles.length also sets the offscreen page limit.
     */
    private String[] titles = {"姓名详解", "色彩属性","名字格局", "重名分析", "生肖喜忌"};
    private ImageView titleLeftBtn,hongse;
    private TextView titleCenterTv,nameShow;
    private CommonTabLayout tabs;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    View mDecorView;
    private DragView mDragView;
    private boolean isJurisdiction;
    public AnalysisNeedBean bean;
    public TextView hongseText;

    @Override
    public void onBackPressed() {
        // If the Jzvd player reports that it consumed the back press, the activity stays open;
        // only otherwise does the default back handling run.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, so video stops once this screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_analysis_test_name_result);
    }
    @Override
    public void dealLogicBeforeInitView() {
        // Callers must pass a serializable AnalysisNeedBean under "bean", since
        // dealLogicAfterInitView reads its surname and name directly.
        bean = (AnalysisNeedBean) getIntent().getSerializableExtra("bean");
        // Defaults to true, so the floating drag view appears unless the caller passes false under
        // "from". initView reads this flag, so it must be set before then.
        isJurisdiction = getIntent().getBooleanExtra("from",true);
    }
    /**
     * Jumps the pager to page index (0 to 4), and the page-change listener then moves the
     * CommonTabLayout highlight to match.
     */
    public void next(int index) {
        viewpager.setCurrentItem(index);
    }
    @Override
    public void initView() {
        String name = getIntent().getStringExtra("name");
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisTestNameResultActivity.this.finish();
            }
        });
        tabs = findViewById(R.id.tabs);
        titleCenterTv.setText("测名解析");
        nameShow = findViewById(R.id.name_show);
        selectTab = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        hongse = (ImageView) findViewById(R.id.hongse);
        hongseText = (TextView) findViewById(R.id.hongse_text);

        // Content of the floating button, where a tap opens ActNameChild. It is always inflated
        // and wired, but it is attached through DragView only when isJurisdiction is true.
        View view = View.inflate(getApplicationContext(), R.layout.view_drag_name_test, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AnalysisTestNameResultActivity.this, ActNameChild.class);
                startActivity(intent);
            }
        });
        if (isJurisdiction) {
            // Places the overlay on this activity starting at left 0 and top 500, with
            // setNeedNearEdge enabled.
            mDragView = new DragView.Builder()
                    .setActivity(this)
                    .setDefaultLeft(0)
                    .setNeedNearEdge(true)
                    .setDefaultTop(500)
                    .setView(view)
                    .build();
        }
    }
    @Override
    public void dealLogicAfterInitView() {
        // String concatenation turns a null surname or name into the text "null".
        nameShow.setText(bean.getSurname()+bean.getName());
        initTab();

    }
    @Override
    public void onClickEvent(View v) {

    }

    void initTab() {
        /**按普通tabLayout的方式添加Fragment*/
        viewpager.setOffscreenPageLimit(titles.length);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new DetailedAnalysisTestFragment(), titles[0]);
        viewPagerAdapter.addFrag(new FiveEightTestFragment(), titles[1]);
        viewPagerAdapter.addFrag(new FiveThreeTalentsTestFragment(), titles[2]);
        viewPagerAdapter.addFrag(new RenameAnalysisTestFragment(), titles[3]);
        viewPagerAdapter.addFrag(new ZodiacTestFragment(), titles[4]);
        viewpager.setAdapter(viewPagerAdapter);
        // The TabLayout takes its labels from the adapter's page titles, and a zero indicator
        // height hides its underline.
        selectTab.setupWithViewPager(viewpager);
        selectTab.setSelectedTabIndicatorHeight(0);
        //初始化Tab
        mDecorView = getWindow().getDecorView();
        tabs = (CommonTabLayout) ViewFindUtils.find(mDecorView, R.id.tabs);
        mTabEntities.add(new TabEntity("姓名解析", 0, 0));
        mTabEntities.add(new TabEntity("色彩属性", 0, 0));
        mTabEntities.add(new TabEntity("名字格局", 0, 0));
        mTabEntities.add(new TabEntity("重名分析", 0, 0));
        mTabEntities.add(new TabEntity("生肖喜忌", 0, 0));

        // These labels are set separately from titles, so both lists must keep the same order and
        // length or taps land on the wrong page.
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the CommonTabLayout highlight in step when the page changes, whether by
                // swipe or by next().
                tabs.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
