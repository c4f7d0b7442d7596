/*
 * Shows a five-page detail screen: a ViewPager with one fragment per page, bound to a sliding tab
 * layout whose titles come from a parallel list of five strings. During view setup it reads an
 * input bean, four result beans and a name-repeat bean from the launching Intent into public
 * fields. It picks the starting page from the "default" int extra, wires the back button to
 * finish, and makes the baby-name view open BabyNameActivity.
 */
package com.lorbedex.ddb.restructure.naming;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;
import com.lorbedex.ddb.restructure.naming.fragment.FirstTestingFragment;
import com.lorbedex.ddb.restructure.naming.fragment.FiveTestingFragment;
import com.lorbedex.ddb.restructure.naming.fragment.FourthTestingFragment;
import com.lorbedex.ddb.restructure.naming.fragment.SecondTestingFragment;
import com.lorbedex.ddb.restructure.naming.fragment.ThirdTestingFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.OnTabSelectListener;
import com.lorbedex.ddb.view.SlidingTabLayoutName;

import java.util.ArrayList;
import java.util.List;

public class NameTestingDetailsMoreActivity extends BaseActivity implements OnTabSelectListener{
    private ImageView titleLeftBtn;
    private SlidingTabLayoutName tabLayout;
    private ViewPager viewpager;
    private TextView babyName;
    /**
     * Index of the page shown first. It is read from the "default" extra and is 0, the first page,
     * when that extra is absent.
     */
    private int type = 0;
    /**
     * Fragments in page order. The adapter serves these same instances, so fragment i here must
     * line up with title i in the title list built in dealLogicAfterInitView.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    public NameTestingUserBean userBean = null;  //测名书入参

    public FirstTestingBean firstTestingBean = null; //测名书返回数据
    public SecondTestingBean secondTestingBean = null; //测名书返回数据
    public ThirdTestingBean thirdTestingBean = null; //测名书返回数据
    public FourthTestingBean fourthTestingBean = null; //测名书返回数据
    public NameRepeatDetailsBean nameRepeatDetailsBean = null; //重名分析

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_testing_details_more);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(NameTestingDetailsMoreActivity.this,
                titleBar);
        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        babyName = findViewById(R.id.baby_name);
    }

    /**
     * Uses the views found in initView, so it must run after that method.
     */
    @Override
    public void dealLogicAfterInitView() {
        // Each getSerializableExtra yields null when its key is missing. If a cast throws, the
        // fields assigned before the failing line keep their values and the rest stay null,
        // because the catch does not touch them.
        try {
            userBean = (NameTestingUserBean) getIntent().getSerializableExtra("bean");
            firstTestingBean = (FirstTestingBean) getIntent().getSerializableExtra("firstTestingBean");
            secondTestingBean = (SecondTestingBean) getIntent().getSerializableExtra("secondTestingBean");
            thirdTestingBean = (ThirdTestingBean) getIntent().getSerializableExtra("thirdTestingBean");
            fourthTestingBean = (FourthTestingBean) getIntent().getSerializableExtra("fourthTestingBean");
            nameRepeatDetailsBean = (NameRepeatDetailsBean) getIntent().getSerializableExtra("nameRepeatDetailsBean");
        }catch (Exception e) {
            String e1 = e.getMessage();
        }
        type = getIntent().getIntExtra("default", 0);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Five fragments and five titles are added in the same order. getCount uses the fragment
        // count while getPageTitle indexes the title list, so a fragment added without a matching
        // title would make getPageTitle go out of bounds.
        mFragments.add(new FirstTestingFragment());
        mFragments.add(new SecondTestingFragment());
        mFragments.add(new ThirdTestingFragment());
        mFragments.add(new FourthTestingFragment());
        mFragments.add(new FiveTestingFragment());
        List<String> list = new ArrayList<>();
        list.add("姓名解析");
        list.add("五行八字");
        list.add("五格三才");
        list.add("生肖喜忌");
        list.add("重名分析");

        // The adapter is attached before setViewPager, so the pager already carries its pages and
        // titles when the tab layout is bound to it. setCurrentItem comes after both; for example,
        // a "default" of 2 opens the third page.
        NameTestingDetailsMoreActivity.MyPagerAdapter adapter = new NameTestingDetailsMoreActivity.MyPagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabSelectListener(this);
        viewpager.setCurrentItem(type);
        babyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NameTestingDetailsMoreActivity.this,BabyNameActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void onClickEvent(View view) {
    }

    /**
     * Selecting or reselecting a tab runs no code of its own in this class.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    /**
     * Returns the pre-built fragments from mFragments instead of creating new ones in getItem, and
     * takes its titles from the list it is given. Its page count comes from the outer fragment
     * list, not from that title list.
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
