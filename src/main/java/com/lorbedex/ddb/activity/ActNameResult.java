/*
 * Shows the result of a baby-naming request as two swipeable pages, each a NameResultFragment
 * built from the url, urlNew and bean extras of the launching Intent. dealLogicBeforeInitView must
 * read those extras before initView builds the fragments, because the fragments receive the values
 * when they are created. Tab headers are custom views, and a page listener swaps their icons to
 * mark the current page. onS checks an order with the server and, on success, restarts this
 * activity with the same extras plus is_frome=Success, which makes dealLogicAfterInitView open the
 * second page.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameBean;
import com.lorbedex.ddb.fragment.NameResultFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomHViewpager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.Request;

public class ActNameResult extends BaseActivity {

    /**
     * Each title becomes one fragment and one tab; initView reads tabs 0 and 1 directly, so the
     * array needs at least two entries.
     */
    private final String[] mTitles = {
            "姓名解析"
            , "吉祥美名"
    };
    private RelativeLayout relativeLayoutBar;
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private ArrayList<Fragment> mFragments;
    private SlidingTabLayout stl;
    private CustomHViewpager vp;
    private TabLayout selectTab;
    private View tabView1, tabView2;
    private TabLayout.Tab tab1, tab2;
    /**
     * Both URLs and nameBean are handed to every fragment, and onS forwards them again when the
     * activity restarts itself.
     */
    private String finalUrl;
    private String finalUrlNew;
    private MyPagerAdapter mMyPagerAdapter;
    private NameBean nameBean;
    private boolean is = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_result);

    }

    @Override
    public void dealLogicBeforeInitView() {

        // A missing extra leaves its field null, and that null is passed on unchanged to the
        // fragments and to the restart Intent.
        finalUrl = getIntent().getStringExtra("url");
        finalUrlNew = getIntent().getStringExtra("urlNew");
        nameBean = (NameBean) getIntent().getSerializableExtra("bean");
    }
    /**
     * Jumps to a page without animation and flags its custom tab view as selected. Before initView
     * has run, vp is null and the call does nothing. Afterwards, position must be 0 or 1, since
     * getTabAt has no tab outside that range.
     */
    public void setViewPagerPosition(int position){
        if(vp!= null ) {
            vp.setCurrentItem(position, false);
            selectTab.getTabAt(position).getCustomView().setSelected(true);
        }
    }
    private LinearLayout  all;

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        selectTab = (TabLayout) findViewById(R.id.tl);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("宝宝起名");
        all = (LinearLayout) findViewById(R.id.all);
        stl = (SlidingTabLayout) findViewById(R.id.stl);
        vp = (CustomHViewpager) findViewById(R.id.vp);
        mFragments = new ArrayList<>();
        // One fragment per title; the pager itself is also handed to each fragment.
        for (int j = 0; j < mTitles.length; j++) {
            mFragments.add(NameResultFragment.getInstance(mTitles[j], finalUrl, finalUrlNew, nameBean,vp));
        }
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mMyPagerAdapter);
        selectTab.setSelectedTabIndicatorHeight(0);
        // setupWithViewPager creates one tab per adapter page using getPageTitle, so tabs 0 and 1
        // exist only after this call and the custom views must be attached after it.
        selectTab.setupWithViewPager(vp);
        tabView1 = View.inflate(this, R.layout.tab_view_child_1, null);
        final ImageView ivImg1 = (ImageView) tabView1.findViewById(R.id.iv_img_1);
        final TextView tvName1 = (TextView) tabView1.findViewById(R.id.tv_name_1);
        tabView2 = View.inflate(this, R.layout.tab_view_chaild_2, null);
        final ImageView ivImg2 = (ImageView) tabView2.findViewById(R.id.iv_img_2);
        final TextView tvName2 = (TextView) tabView2.findViewById(R.id.tv_name_2);
        tab1 = selectTab.getTabAt(0);
        tab2 = selectTab.getTabAt(1);
        tab1.setCustomView(tabView1);
        tab2.setCustomView(tabView2);

        // Only the icons differ between the two branches: page 0 shows ba_lv with ji_ming_hui, and
        // page 1 shows ba_hui with ji_ming_lv; texts and colors are rewritten to the same values
        // each time.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Called with the new position on every selection; initView makes the same call
                // for page 0 because no selection event fires for the starting page.
                vp.resetHeight(position);
                if (position == 0) {
                    tvName1.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
                    tvName2.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
                    tvName1.setText("姓名解析");
                    tvName2.setText("吉祥美名");
                    ivImg1.setImageResource(R.drawable.ba_lv);
                    ivImg2.setImageResource(R.drawable.ji_ming_hui);
                } else {
                    tvName1.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
                    tvName2.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
                    tvName1.setText("姓名解析");
                    tvName2.setText("吉祥美名");
                    ivImg1.setImageResource(R.drawable.ba_hui);
                    ivImg2.setImageResource(R.drawable.ji_ming_lv);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener only fires on a change of page, so the page-0 look is applied here by hand
        // and must match the position == 0 branch above.
        selectTab.getTabAt(0).getCustomView().setSelected(true);
        tvName1.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
        tvName1.setText("姓名解析");
        tvName2.setTextColor(ContextCompat.getColor(ActNameResult.this, R.color.black));
        tvName2.setText("吉祥美名");
        ivImg1.setImageResource(R.drawable.ba_lv);
        ivImg2.setImageResource(R.drawable.ji_ming_hui);
        vp.resetHeight(0);
        // relativeLayoutBar must sit inside a LinearLayout, because transportStatusAn casts its
        // layout params to LinearLayout.LayoutParams.
        transportStatusAn(this, relativeLayoutBar);
        // Opening on page 0 keeps the icons set just above. Page 1 is chosen in
        // dealLogicAfterInitView, only after a successful order check.
        if(vp!=null){
            vp.setCurrentItem(0);
        }
    }

    /**
     * On Lollipop and above, lays the window out under a transparent status bar with the
     * light-status-bar flag, then pushes the given view down by a top margin equal to the status
     * bar height. Below Lollipop nothing changes. A null view only skips the margin step.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // setMargins overwrites all four margins, so any left, right or bottom margin from
                // the layout is reset to 0.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Looks up the platform's internal status_bar_height dimension by reflection: it reads the
     * resource id from the field, then converts it to pixels for this context. Any failure along
     * the way is printed and 0 is returned instead of an exception.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int y = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // onS sets this extra to Success after the server accepts the order; if the extra is
        // absent or holds any other value, the pager stays on page 0.
        if(getIntent().getStringExtra("is_frome")!=null&&getIntent().getStringExtra("is_frome").equals("Success")){
            if(vp!=null){
                vp.setCurrentItem(1);
            }

        }

    }
    /**
     * Shows a progress dialog and asks the server to verify the order stored under name_order_id
     * for the session in sid, both read from SharedPreferences with an empty-string fallback.
     * doReady dismisses the dialog. Only a code of "0" acts, by starting a fresh copy of this
     * activity and finishing this one; any other code leaves the screen as it is.
     */
    public void onS(){
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/varifyorder.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&orderid=" + SharedPreferenceHelper.getString(this, "name_order_id", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (result.toString("code", "").equals("0")) {
                    try {
                        // The new instance receives the same three extras so it rebuilds identical
                        // fragments, and is_frome=Success makes it open on the second page.
                        Intent intent = new Intent();
                        intent.setClass(ActNameResult.this, ActNameResult.class);
                        intent.putExtra("is_frome", "Success");
                        intent.putExtra("url", finalUrl);
                        intent.putExtra("urlNew", finalUrlNew);
                        intent.putExtra("bean", nameBean);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Serves the fragments already built in initView rather than creating them in getItem; the
     * count comes from mFragments and the titles from mTitles, which have the same length.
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
