/*
 * Shows a name result in two tabbed pages: an analysis page and a recommended-names page. The
 * caller passes the result as NameResult JSON in the "data" extra, along with dsid, delnum and
 * orderId. onCreate binds the views, then initView parses that JSON into nameResult, which getData
 * and getDSID expose. initFragment attaches one ViewPager to both a SlidingTabLayout and a
 * TabLayout, gives the TabLayout custom tab views and swaps their icons when the page changes. The
 * generated binding routes the left title button to onViewClicked, which finishes the activity.
 */
package com.lorbedex.ddb.ui.master.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.master.enitity.NameResult;
import com.lorbedex.ddb.ui.master.fragment.AnalysisFragment;
import com.lorbedex.ddb.ui.master.fragment.LuckNameFragment;
import com.lorbedex.ddb.ui.master.sync.NameReslutSync;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyViewNPager;

import java.util.Timer;

public class NameReslutActivity extends MyBaseActivity implements NameReslutSync {
    Button titleLeftBtn;
    TextView titleCenterTv;
     SlidingTabLayout stl;
     TabLayout selectTab;
     MyViewNPager vp;
    Button titleRightBtn;
    View view;
    ImageView ivTop;
    LinearLayout chatLi;
    SeekBar seekBar;
    private View tabView1;
    private View tabView2;
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    NameResult nameResult;
    String voice_master;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_reslut);
        // Binding must come before initView, which uses titleCenterTv, chatLi, vp, stl and
        // selectTab as filled in by the binding.
        ButterKnife.bind(this);
        initView();
    }
    String dsid;
    private String orderId;
    private void initView() {
        String sid = SharedPreferenceHelper.getsId(getApplicationContext());
        String delnum = getIntent().getStringExtra("delnum");
        orderId = getIntent().getStringExtra("orderId");
        dsid = getIntent().getStringExtra("dsid");
        String stringExtra = getIntent().getStringExtra("data");
        // Precondition: the "data" extra must hold NameResult JSON with a zongjie member, because
        // voice_master is read from it on the next line.
        nameResult = new Gson().fromJson(stringExtra, NameResult.class);
        voice_master = nameResult.getZongjie().getFileurl();

        dsid = getIntent().getStringExtra("dsid");
        titleCenterTv.setText("国学大师起名");
        chatLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The pages are built last, after the intent data has been parsed.
        initFragment();


    }

    /**
     * The first page, assigned inline when it is added to the adapter.
     */
    AnalysisFragment analysisFragment;


    private void initFragment() {
        // Page order sets the tab indexes, 0 for analysis and 1 for recommended names, and both
        // onPageSelected and the getTabAt calls below rely on it.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(analysisFragment = new AnalysisFragment(), "解析");
        adapter.addFrag(new LuckNameFragment(), "推荐吉名");
        vp.setAdapter(adapter);
        // Both tab strips follow the same pager, and an indicator height of 0 hides the
        // TabLayout's underline, so only the custom tab views show which tab is selected.
        stl.setViewPager(vp);
        selectTab.setSelectedTabIndicatorHeight(0);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // below return tabs only after this call.
        selectTab.setupWithViewPager(vp);
        // Each custom tab view holds an icon and a label, and these final locals are captured by
        // the page listener below.
        tabView1 = View.inflate(this, R.layout.tab_view_child_1, null);
        final ImageView iv_img1 = tabView1.findViewById(R.id.iv_img_1);
        final TextView tv_name_1 = tabView1.findViewById(R.id.tv_name_1);
        tabView2 = View.inflate(this, R.layout.tab_view_chaild_2, null);
        final ImageView iv_img2 = tabView2.findViewById(R.id.iv_img_2);
        final TextView tv_name_2 = tabView2.findViewById(R.id.tv_name_2);

        tab1 = selectTab.getTabAt(0);
        tab2 = selectTab.getTabAt(1);
        tab1.setCustomView(tabView1);
        tab2.setCustomView(tabView2);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // resetHeight gets the new page index on each selection, and gets 0 once at the
                // end of setup.
                vp.resetHeight(position);
                // The two branches differ only in icons: page 0 shows ba_lv with ji_hui, and any
                // other page shows ba_hui with ji_hong. Labels and colours are set to the same
                // values in both.
                if (position == 0) {
                    tv_name_1.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
                    tv_name_2.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
                    tv_name_1.setText("解析");
                    tv_name_2.setText("推荐吉名");
                    iv_img1.setImageResource(R.drawable.ba_lv);
                    iv_img2.setImageResource(R.drawable.ji_hui);
                } else {
                    tv_name_1.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
                    tv_name_2.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
                    tv_name_1.setText("解析");
                    tv_name_2.setText("推荐吉名");
                    iv_img1.setImageResource(R.drawable.ba_hui);
                    iv_img2.setImageResource(R.drawable.ji_hong);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting state copies the position-0 branch, because the listener is not called for
        // the page shown at setup.
        selectTab.getTabAt(0).getCustomView().setSelected(true);
        tv_name_1.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
        tv_name_1.setText("解析");
        tv_name_2.setTextColor(ContextCompat.getColor(NameReslutActivity.this, R.color.black));
        tv_name_2.setText("推荐吉名");
        iv_img1.setImageResource(R.drawable.ba_lv);
        iv_img2.setImageResource(R.drawable.ji_hui);
        vp.resetHeight(0);
    }


    /**
     * Called by the generated binding when the left title button is clicked.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private Timer timer;
    private TextView tv_start;
    private TextView tv_end;
    private boolean isSeekBarChanging;
    private int currentPosition;
    private boolean isFitstInit = true;

    @Override
    public void showDatas(Result<NameResult> result) {

    }

    /**
     * Returns the result parsed in initView; it is null until onCreate has run.
     */
    public NameResult getData() {
        return nameResult;
    }

    public String getDSID() {
        return dsid;
    }

    /**
     * Formats a count of seconds as minutes:seconds, padding each part with a zero when it is
     * below 10; minutes of 10 or more print as they are. For example, 125 gives minute 2 and
     * second 5, so "02:05"; 605 gives "10:05"; 45 gives "00:45". A negative input falls to the
     * last branch, so -5 gives "00:-5".
     */
    public String calculateTime(int time) {
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute >= 0 && minute < 10) {
                // 判断秒是否大于10秒
                // 如果小于10秒
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    // 大于10秒
                    return "0" + minute + ":" + second;
                }
            } else {
                // 判断秒是否大于10秒
                // 如果小于10秒
                if (second >= 0 && second < 10) {
                    return minute + ":0" + second;
                } else {
                    // 大于10秒
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:0" + time;
            } else {
                return "00:" + time;
            }
        }

        return null;
    }
}
