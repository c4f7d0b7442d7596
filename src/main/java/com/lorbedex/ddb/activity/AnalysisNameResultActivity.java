/*
 * Shows the analysis result for one name, using the surname, given name, an AnalysisNeedBean and a
 * "from" flag read from the launching Intent. It builds a title bar, a five-page tab pager of
 * analysis fragments and, when the flag allows, a toggle and a draggable shortcut. The toggle
 * drives alternative(): flag 0 is sent once at start to learn the current state, then 1 or 2 on
 * each click. Each response's code field sets isXin and the icon. Each page change restyles the
 * five custom tab views so only the selected one is white on green. Jzvd video playback is
 * released on pause and gets the first chance to handle the back key.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.fragment.DetailedAnalysisFragment;
import com.lorbedex.ddb.fragment.FiveEightFragment;
import com.lorbedex.ddb.fragment.FiveThreeTalentsFragment;
import com.lorbedex.ddb.fragment.HeavyNameAnalysisFragment;
import com.lorbedex.ddb.fragment.RenameAnalysisFragment;
import com.lorbedex.ddb.fragment.ZigzagStructureFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.DragView;

import java.lang.reflect.Field;

import okhttp3.Request;

/**
 * 需要传递的数据：姓氏、名字、AnalysisNeedBean（com.lorbedex.ddb.bean.AnalysisNeedBean）<br/>
 */
public class AnalysisNameResultActivity extends BaseActivity {
    /**
     * Filled from the Intent extras "surname" and "name"; both are shown joined in nameShow and
     * sent unchanged as query parameters in every alternative() request.
     */
    public String surname, name;
    /**
     * Supplies sex, specific_date and time to every alternative() request, so it must be non-null
     * by the time dealLogicAfterInitView starts the first request.
     */
    public AnalysisNeedBean bean;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv, nameShow;
    private TabLayout selectTab;
    private ViewPager viewpager;
    private View tabView1, tabView2, tabView3, tabView4, tabView5;
    private TabLayout.Tab tab1, tab2, tab3, tab4, tab5;
    private RelativeLayout relativeLayoutBar;
    private LinearLayout alternative;
    private ImageView hongse;
    /**
     * Its colour follows the marked state: white for the unmarked look after flag 0 or a
     * successful flag 2, red shades for the marked look.
     */
    public TextView hongseText;
    /**
     * Assigned in initTab and used only by getPrompt, so it stays null until initTab has run.
     */
    private HeavyNameAnalysisFragment fragment;
    private DragView mDragView;
    /**
     * isJurisdiction decides whether the toggle is visible and whether the drag view is built;
     * isXin is true when the last response left the name in the marked state, and the click
     * handler sends flag 2 when it is true and flag 1 when it is false.
     */
    private boolean isJurisdiction, isXin = false;//备选状态

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_analysis_name_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        surname = getIntent().getStringExtra("surname");
        name = getIntent().getStringExtra("name");
        bean = (AnalysisNeedBean) getIntent().getSerializableExtra("bean");
        // A missing "from" extra counts as true, so the toggle and drag view appear unless the
        // caller passes false.
        isJurisdiction = getIntent().getBooleanExtra("from", true);
    }

    /**
     * Index i labels both page i added in initTab and tab i styled in the page listener, so the
     * order here must match the fragment order.
     */
    private String[] titles = {"姓名详解", "色彩属性", "名字格局", "重名分析", "生肖喜忌"};

    /**
     * Expects 0 to 4; a page change fires the pager listener in initTab, which restyles the tab
     * views for the new position.
     */
    public void next(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void initView() {
        // Reads the same extra as dealLogicBeforeInitView, so name keeps the same value.
        name = getIntent().getStringExtra("name");
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        titleCenterTv.setText("名字解析");
        nameShow = findViewById(R.id.name_show);
        selectTab = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        alternative = findViewById(R.id.alternative);
        hongse = findViewById(R.id.hongse);
        hongseText = findViewById(R.id.hongse_text);
        // The toggle is shown or removed from layout according to the "from" extra; when removed
        // its listener can never fire, but alternative(0) still runs.
        if (isJurisdiction) {
            alternative.setVisibility(View.VISIBLE);
        } else {
            alternative.setVisibility(View.GONE);
        }

        // The drag view's content is inflated with the application context; tapping it opens
        // MasterRevisionActivity with no extras.
        View view = View.inflate(getApplicationContext(), R.layout.view_drag_name, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(AnalysisNameResultActivity.this, MasterRevisionActivity.class);
                startActivity(intent);

            }
        });
        // The floating view is built only in the same case that shows the toggle, starting at left
        // 0 and top 500 with the builder's edge option turned on.
        if (isJurisdiction) {
            mDragView = new DragView.Builder().setActivity(this).setDefaultLeft(0).setNeedNearEdge(true).setDefaultTop(500)
                    .setView(view)
                    .build();
        }

        // Done last so relativeLayoutBar is already found and can receive its top margin.
        transportStatusAn(this, relativeLayoutBar);

    }

    /**
     * 沉浸式状态栏，针对5.0以上的版本
     *
     * @param activity 需要显示的activity
     * @param bar      顶部栏，为其留出状态栏高度的上边距
     */
    public static void transportStatusAn(Activity activity, View bar) {
        // Below Lollipop nothing changes: the status bar keeps its colour and the bar keeps its
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //内容延伸到状态栏下方，状态栏使用深色图标
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            //设置状态栏背景色
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (bar != null) {
                // The cast requires the bar's parent to be a LinearLayout, otherwise this throws
                // ClassCastException; setMargins also resets the left, right and bottom margins to
                // 0.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
                // The height comes from ScyUtil rather than from getStatusBarHeight in this class.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                bar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Resolves the status bar height in pixels by loading the internal dimen class by name,
     * reading its status_bar_height field as a resource id and asking the context's resources for
     * that dimension. Any failure along the way prints the trace and returns 0, so callers get no
     * margin instead of an exception.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds a boxed int resource id; toString and parseInt turn it back into a
            // plain int for the lookup.
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    @Override
    public void dealLogicAfterInitView() {
        // Relies on initView having assigned nameShow and alternative; a null surname or name
        // would show as the text "null".
        nameShow.setText(surname + name);
        // Each click sends the opposite of the current state: 2 to unmark when isXin is true, 1 to
        // mark when it is false.
        alternative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isXin) {
                    alternative(2);
                } else {
                    alternative(1);
                }
            }
        });
        // Tabs are set up before the first request so the pager is ready while the status query is
        // still running.
        initTab();
        // Flag 0 only asks for the current state, so the icon and isXin match the server before
        // the user taps.
        alternative(0);
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Sends one GET request with the name, the bean's fields and flag, showing a progress dialog
     * that the callback dismisses first. Only a code of "0" counts as success; a missing code
     * reads as "" and takes the failure branch. For example, a flag 1 call answered with code "0"
     * sets isXin to true, shows the marked icon and toasts the success text.
     */
    private void alternative(final int flag) {
        DlgAndProHelper.showProgressDialog(this);
        // The sid comes from shared preferences and is "" when none is stored; all values are
        // appended to the URL as they are.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/nameBeiXuan.php?sid=" + SharedPreferenceHelper.getString(AnalysisNameResultActivity.this, "sid", "")
                + "&surname=" + surname
                + "&name=" + name
                + "&sex=" + bean.getSex()
                + "&specific_date=" + bean.getSpecific_date()
                + "&time=" + bean.getTime()
                + "&flag=" + flag, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // The meaning of a code depends on flag, so each flag has its own branch.
                switch (flag) {
                    case 0:
                        // For flag 0, code "0" gives the unmarked look with isXin false; any other
                        // code gives the marked look with isXin true.
                        if (data.toString("code", "").equals("0")) {
                            isXin = false;
                            hongse.setImageResource(R.drawable.hongse_b);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        } else {
                            isXin = true;
                            hongse.setImageResource(R.drawable.hongse_x);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.red));
                        }
                        break;
                    case 1:
                        // For flag 1, success marks the name and points the user to the history
                        // list; otherwise isXin becomes false and the server's message is shown.
                        if (data.toString("code", "").equals("0")) {
                            isXin = true;
                            hongse.setImageResource(R.drawable.hongse_x);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.Red));
                            Toast.makeText(AnalysisNameResultActivity.this, "备选成功，请到历史记录里查看", Toast.LENGTH_SHORT).show();
                        } else {
                            isXin = false;
                            hongse.setImageResource(R.drawable.hongse_x);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                            Toast.makeText(AnalysisNameResultActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // For flag 2, success clears the mark; otherwise the name stays marked and
                        // the server's message is shown.
                        if (data.toString("code", "").equals("0")) {
                            isXin = false;
                            hongse.setImageResource(R.drawable.hongse_b);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                            Toast.makeText(AnalysisNameResultActivity.this, "取消备选成功", Toast.LENGTH_SHORT).show();
                        } else {
                            isXin = true;
                            hongse.setImageResource(R.drawable.hongse_x);
                            hongseText.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.Red));
                            Toast.makeText(AnalysisNameResultActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd video whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity and still passes the event to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards to the fragment created in initTab; calling it before initTab throws
     * NullPointerException.
     */
    public void getPrompt(String prompt, boolean isloading) {
        fragment.getPrompt(prompt, isloading);
    }

    void initTab() {
        // With five pages, a limit of 4 keeps every fragment alive whichever page is shown, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(4);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new DetailedAnalysisFragment(), titles[0]);
        adapter.addFrag(new FiveEightFragment(), titles[1]);
        adapter.addFrag(new FiveThreeTalentsFragment(), titles[2]);
        // Kept in a field for getPrompt.
        fragment = new HeavyNameAnalysisFragment();
        adapter.addFrag(new RenameAnalysisFragment(), titles[3]);
        adapter.addFrag(new ZigzagStructureFragment(), titles[4]);

        viewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the getTabAt calls for 0 to 4
        // below return non-null only because five fragments were added above.
        selectTab.setupWithViewPager(viewpager);
        selectTab.setSelectedTabIndicatorHeight(0);
        // Each tab gets its own inflated copy of the same layout, so findViewById(R.id.title_e) on
        // each copy returns a separate TextView.
        tabView1 = View.inflate(this, R.layout.tab_1, null);
        tabView2 = View.inflate(this, R.layout.tab_1, null);
        tabView3 = View.inflate(this, R.layout.tab_1, null);
        tabView4 = View.inflate(this, R.layout.tab_1, null);
        tabView5 = View.inflate(this, R.layout.tab_1, null);
        final TextView titleE1 = tabView1.findViewById(R.id.title_e);
        final TextView titleE2 = tabView2.findViewById(R.id.title_e);
        final TextView titleE3 = tabView3.findViewById(R.id.title_e);
        final TextView titleE4 = tabView4.findViewById(R.id.title_e);
        final TextView titleE5 = tabView5.findViewById(R.id.title_e);
        tab1 = selectTab.getTabAt(0);
        tab2 = selectTab.getTabAt(1);
        tab3 = selectTab.getTabAt(2);
        tab4 = selectTab.getTabAt(3);
        tab5 = selectTab.getTabAt(4);
        // Custom views replace the default tab content, so the styling below is done on the
        // title_e views directly.
        tab1.setCustomView(tabView1);
        tab2.setCustomView(tabView2);
        tab3.setCustomView(tabView3);
        tab4.setCustomView(tabView4);
        tab5.setCustomView(tabView5);
        ViewPager.OnPageChangeListener listener;
        viewpager.addOnPageChangeListener(listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case sets all five texts, makes the selected position white on
                // bg_m_green_15 and leaves the rest black on bg_m_w_15. For example, selecting
                // position 2 makes titleE3 green and the other four white-backed.
                switch (position) {
                    case 0:
                        titleE1.setText(titles[0]);
                        titleE2.setText(titles[1]);
                        titleE3.setText(titles[2]);
                        titleE4.setText(titles[3]);
                        titleE5.setText(titles[4]);
                        titleE1.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        titleE2.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE3.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE4.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE5.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE1.setBackgroundResource(R.drawable.bg_m_green_15);
                        titleE2.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE3.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE4.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE5.setBackgroundResource(R.drawable.bg_m_w_15);
                        break;
                    case 1:
                        titleE1.setText(titles[0]);
                        titleE2.setText(titles[1]);
                        titleE3.setText(titles[2]);
                        titleE4.setText(titles[3]);
                        titleE5.setText(titles[4]);
                        titleE1.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE2.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        titleE3.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE4.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE5.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE1.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE2.setBackgroundResource(R.drawable.bg_m_green_15);
                        titleE3.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE4.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE5.setBackgroundResource(R.drawable.bg_m_w_15);
                        break;
                    case 2:
                        titleE1.setText(titles[0]);
                        titleE2.setText(titles[1]);
                        titleE3.setText(titles[2]);
                        titleE4.setText(titles[3]);
                        titleE5.setText(titles[4]);
                        titleE1.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE2.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE3.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        titleE4.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE5.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE1.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE2.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE3.setBackgroundResource(R.drawable.bg_m_green_15);
                        titleE4.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE5.setBackgroundResource(R.drawable.bg_m_w_15);
                        break;
                    case 3:
                        titleE1.setText(titles[0]);
                        titleE2.setText(titles[1]);
                        titleE3.setText(titles[2]);
                        titleE4.setText(titles[3]);
                        titleE5.setText(titles[4]);
                        titleE1.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE2.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE3.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE4.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        titleE5.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE1.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE2.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE3.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE4.setBackgroundResource(R.drawable.bg_m_green_15);
                        titleE5.setBackgroundResource(R.drawable.bg_m_w_15);
                        break;
                    case 4:
                        titleE1.setText(titles[0]);
                        titleE2.setText(titles[1]);
                        titleE3.setText(titles[2]);
                        titleE4.setText(titles[3]);
                        titleE5.setText(titles[4]);
                        titleE1.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE2.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE3.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE4.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.black));
                        titleE5.setTextColor(ContextCompat.getColor(AnalysisNameResultActivity.this, R.color.white));
                        titleE1.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE2.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE3.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE4.setBackgroundResource(R.drawable.bg_m_w_15);
                        titleE5.setBackgroundResource(R.drawable.bg_m_green_15);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Gives page 0's styling directly, matching case 0 of the listener, so the first page
        // shown is already highlighted before any page change occurs.
        selectTab.getTabAt(0).getCustomView().setSelected(true);
        titleE1.setText(titles[0]);
        titleE2.setText(titles[1]);
        titleE3.setText(titles[2]);
        titleE4.setText(titles[3]);
        titleE5.setText(titles[4]);
        titleE1.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleE2.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleE3.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleE4.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleE5.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleE1.setBackgroundResource(R.drawable.bg_m_green_15);
        titleE2.setBackgroundResource(R.drawable.bg_m_w_15);
        titleE3.setBackgroundResource(R.drawable.bg_m_w_15);
        titleE4.setBackgroundResource(R.drawable.bg_m_w_15);
        titleE5.setBackgroundResource(R.drawable.bg_m_w_15);

    }

}
