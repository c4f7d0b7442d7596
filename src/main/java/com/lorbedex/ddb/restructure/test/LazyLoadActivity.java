/*
 * Shows a titled screen whose ViewPager holds one PageFragment per tab title, linked to a sliding
 * tab strip. onCreate inflates the layout, wires the left title button to finish the activity,
 * sets the title text, passes the activity and bar view to ScyUtil.transportStatusAn, then calls
 * init. init builds the title list, creates the fragments and attaches MyPagerAdapter, which reads
 * pages from the activity's shared fragments list and titles from the list it is given.
 */
package com.lorbedex.ddb.restructure.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.test.fragment.PageFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.SlidingTabLayoutPageHomeE;

import java.util.ArrayList;
import java.util.List;

public class LazyLoadActivity extends AppCompatActivity {
    /**
     * Filled once in init; the adapter reads it directly for both page count and page lookup.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayoutPageHomeE tabLayout;

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazy_load);

        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("懒加载");

        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        // Runs after setContentView, since init looks up the pager and tab strip by id.
        init();
    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayoutPageHomeE) findViewById(R.id.tab_layout);

        // Keeps up to three pages on each side of the current one attached when not shown, instead
        // of destroying their views.
        viewPager.setOffscreenPageLimit(3);
        List<String> list = new ArrayList<>();
        list.add("案例");
        list.add("租赁");
        list.add("问题");
        list.add("评价");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");
        list.add("产品");

        // One fragment per title keeps getCount, which uses fragments, in step with getPageTitle,
        // which uses list; the eighteen titles above give eighteen pages.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(new PageFragment());
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Inner, not static, so getCount and getItem read the enclosing activity's fragments list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<String> list;

        MyPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            // Count comes from fragments, so list must be at least as long or getPageTitle throws
            // IndexOutOfBoundsException.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance; FragmentPagerAdapter calls getItem only when no
            // fragment for that position is already attached.
            return fragments.get(position);
        }
    }
}
