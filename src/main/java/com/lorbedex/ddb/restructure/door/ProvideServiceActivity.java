/*
 * Shows two service pages in a pager, lets the user switch between them with two header buttons,
 * and starts booking for the chosen one. Tapping yezdBt or rfhlBt restyles both buttons through
 * setTitleSw, moves the pager to page 0 or 1, and stores "1" or "2" in id. Tapping ljyy sends that
 * id to BabyPhotographyPayActivity. dealLogicAfterInitView wires the pager, its adapter and the
 * listeners, and it uses the views that initView looks up, so initView must run first.
 */
package com.lorbedex.ddb.restructure.door;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.door.fragment.FirstServiceFragment;
import com.lorbedex.ddb.restructure.door.fragment.SecondServiceFragment;
import com.lorbedex.ddb.restructure.main.BabyPhotographyPayActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

public class ProvideServiceActivity extends BaseActivity {

    private TextView yezdBt;
    private TextView rfhlBt;
    private ImageView close;
    /**
     * Pages in pager order: index 0 is FirstServiceFragment and index 1 is SecondServiceFragment.
     * The adapter reads this list directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private NoScrollViewPager vp;
    private TextView ljyy;
    private TextView price;
    /**
     * Service id sent as the "id" extra when booking. It starts at "1" to match page 0, which is
     * selected on open, and changes only when a header button is tapped.
     */
    private String id = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_provide_service);
    }

    @Override
    public void initView() {
        yezdBt = (TextView) findViewById(R.id.yezd_bt);
        rfhlBt = (TextView) findViewById(R.id.rfhl_bt);
        close = (ImageView) findViewById(R.id.close);
        vp = (NoScrollViewPager) findViewById(R.id.vp);
        ScyUtil.transportStatusAn(this, null);
        ljyy = (TextView) findViewById(R.id.ljyy);
        price = (TextView) findViewById(R.id.price);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Styles the first header as selected so the buttons agree with page 0 and with the
        // starting value of id.
        setTitleSw(0);
        vp.setCurrentItem(0);
        yezdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleSw(0);
                vp.setCurrentItem(0);
                id = "1";
            }
        });
        rfhlBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleSw(1);
                vp.setCurrentItem(1);
                id = "2";
            }
        });
        // The order of this list fixes the page indices that both button handlers and setTitleSw
        // depend on. A third page would also need a new case in setTitleSw, which ignores values
        // other than 0 and 1.
        mFragments.add(new FirstServiceFragment());
        mFragments.add(new SecondServiceFragment());
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ljyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last button tapped decides the extra sent; for example, after a tap on
                // rfhlBt the extra is "2".
                Intent intent = new Intent(ProvideServiceActivity.this,BabyPhotographyPayActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    /**
     * Adapter over a fixed fragment list. The count is the list size, each position always returns
     * the same instance, which FragmentPagerAdapter keeps once created, and every page title is an
     * empty string.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Highlights one header. The selected button gets white text and bg_yezd, and the other gets
     * dark gray text and bg_yezd_n. sw 0 selects yezdBt and 1 selects rfhlBt; any other value
     * leaves both buttons as they are.
     */
    private void setTitleSw(int sw){
        switch (sw){
            case 0:
                yezdBt.setTextColor(Color.parseColor("#FFFFFF"));
                yezdBt.setBackgroundResource(R.drawable.bg_yezd);
                rfhlBt.setTextColor(Color.parseColor("#333333"));
                rfhlBt.setBackgroundResource(R.drawable.bg_yezd_n);
                break;
            case 1:
                yezdBt.setTextColor(Color.parseColor("#333333"));
                yezdBt.setBackgroundResource(R.drawable.bg_yezd_n);
                rfhlBt.setTextColor(Color.parseColor("#FFFFFF"));
                rfhlBt.setBackgroundResource(R.drawable.bg_yezd);
                break;
        }
    }
}
