/*
 * Shows a growth-curve screen with a white title bar and three swipeable pages, for height, weight
 * and head circumference, linked to a tab strip. onCreate sets the layout and then builds the
 * title bar and the pager. The back icon closes the screen. The "type" int extra on the launching
 * intent chooses which page is shown first.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.HeadNewFragment;
import com.lorbedex.ddb.fragment.HeightNewFragment;
import com.lorbedex.ddb.fragment.WeightNewFragment;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;

public class GrowthMainActivity extends AppCompatActivity{

    TabLayout tabLayout;
    ViewPager viewPager;

    TextView title;
    View titleBg;
    ImageView titleLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_main);

        // Both helpers look up views in the inflated layout, so they must run after
        // setContentView.
        initTitle();
        initViews();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.growth_tab);
        viewPager = (ViewPager) findViewById(R.id.growth_vp);
        // Pages are added in order, so position 0 is height, 1 is weight and 2 is head
        // circumference. The tabs take their labels from the titles passed to addFrag.
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFrag(new HeightNewFragment(), "身高");
        viewPagerAdapter.addFrag(new WeightNewFragment(), "体重");
        viewPagerAdapter.addFrag(new HeadNewFragment(), "头围");
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and titles, so it must come
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        if (null!=viewPager){
            // With no "type" extra the default 0 opens the height page, while type 2 opens head
            // circumference.
            viewPager.setCurrentItem(getIntent().getIntExtra("type",0));
        }
    }

    private void initTitle() {
        titleBg = findViewById(R.id.title_rl);
        titleLeft=(ImageView)findViewById(R.id.back_iv);
        title=(TextView)findViewById(R.id.title_tv);
        titleLeft.setVisibility(View.VISIBLE);
        title.setText("生长曲线");
        title.setTextColor(Color.BLACK);
        titleBg.setBackgroundColor(Color.WHITE);
        titleLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_finish_black));
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
