/*
 * Shows a week of daily lessons for a baby as an expandable list, one group per day, and lets the
 * user step between weeks. The starting day number and day range come from the "daynum", "minday"
 * and "maxday" intent extras. The left and right arrows shift that range by seven days, clamping
 * at day 1 and remembering the cut-off range so the forward step can restore it. Each change
 * recomputes the week label and calls loadContent, which refetches the range and rebuilds the
 * group list shared with SeeMoreAdapter. A gold button appears once the range differs from the
 * starting one and jumps back to it.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SeeMoreAdapter;
import com.lorbedex.ddb.bean.EverydayBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SeeMoreActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private CustomExpandableListView expandableListView;
    private SeeMoreAdapter adapter;
    private List<EverydayBean> fuList;
    private EverydayBean bean;
    private List<String>zitextList;
    private ImageView leftIv;
    private ImageView rightIv;
    private CircleImageView jinDayIv;
    private TextView weekTv;

    /**
     * daynum is the day number the week label is computed from; minday and maxday bound the day
     * range sent to the server.
     */
    private int daynum=0;
    private int minday=0;
    private int maxday=0;
    private int week=0;
    /**
     * When a backward step pushes minday to zero or below, these keep that unclamped range so the
     * next forward step can return to the week it came from.
     */
    private int zuixiaoday;
    private int zuixiaodaymax;

    /**
     * firstWeek is the length of the clamped first range minus one; today is read from the latest
     * reply and picks which day group to open.
     */
    private int firstWeek=0;
    private int today=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_more);
    }

    @Override
    public void dealLogicBeforeInitView() {
        fuList=new ArrayList<>();

        //获取参数值
        daynum=Integer.valueOf(getIntent().getStringExtra("daynum"));
        // Each extra must be a decimal integer string; a missing or non-numeric value makes
        // Integer.valueOf throw while the activity is being set up.
        minday=Integer.valueOf(getIntent().getStringExtra("minday"));
        maxday=Integer.valueOf(getIntent().getStringExtra("maxday"));

        // Week is daynum divided by seven, rounded up: daynum 14 gives week 2, and daynum 15 gives
        // 15/7+1 = 3.
        if (daynum%7==0) {
            week = daynum/7;
        }else {
            week=daynum/7+1;
        }

        //调用统计接口
        HttpHelper.Get(HttpHelper.ddbUrl + "common/statistics/statistics.php?sid="+
                        SharedPreferenceHelper.getString(SeeMoreActivity.this, "sid", "")+"&name=每日讲堂"
                , new HttpHelper.RestResult() {
                    // The statistics reply is only checked for its code, and no state depends on
                    // it.
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        if (jsonNode.toString("code", "").equals("0")) {
                        }
                    }
                }
        );

    }

    @Override
    public void initView() {
        expandableListView = (CustomExpandableListView) findViewById(R.id.expandable_list_view);

        leftIv = (ImageView) findViewById(R.id.left_iv);
        rightIv = (ImageView) findViewById(R.id.right_iv);
        jinDayIv = (CircleImageView) findViewById(R.id.jin_day_iv);
        weekTv = (TextView) findViewById(R.id.week_tv);

        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("每日讲堂");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter shares fuList, so loadContent only has to refill that list and notify.
        adapter = new SeeMoreAdapter(SeeMoreActivity.this, fuList, zitextList);
        expandableListView.setAdapter(adapter);



        // Collapsing every other group keeps at most one day expanded at a time.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < fuList.size(); i++) {
                    if (i != groupPosition) {
                        // 收缩其它父项
                        expandableListView.collapseGroup(i);
                    }
                }

            }
        });

        // Steps one week back, unless the "minday" extra is 0, in which case it only shows a
        // toast.
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //宝宝未出生时无法开课
                if (Integer.valueOf(getIntent().getStringExtra("minday")) == 0 &&
                        Integer.valueOf(getIntent().getStringExtra("minday")) == 0){
                    Toast.makeText(SeeMoreActivity.this, "宝宝暂未出生，无法开课！", Toast.LENGTH_SHORT).show();
                }else {
                    //判断最小天数
                    if (minday==0&&maxday==0){

                    }else {
                        //最小天数-7
                        minday=minday-7;
                        //最大天数-7
                        maxday=maxday-7;

                        // Clamping example: range 5..11 becomes -2..4, so -2 and 4 are saved,
                        // minday is set to 1, and firstWeek becomes 4-1 = 3.
                        if (minday<=0){
                            // If maxday is still non-negative, the range overlaps day 1 and is
                            // clamped. Otherwise the user is already on the first range, so it is
                            // rebuilt as 1..zuixiaodaymax, and further left taps stay there.
                            if (minday<=0 &&maxday>=0){
                                zuixiaoday=minday;
                                zuixiaodaymax=maxday;
                                minday=1;
                                firstWeek=maxday-minday;

                            }else {
                                minday=1;
                                maxday=zuixiaodaymax;
                            }
                        }

                        // Java division truncates toward zero, so a non-positive day count is
                        // forced to week 1. For example, daynum -10 gives -1+1 = 0, which is
                        // raised to 1, and daynum -3 gives 0+1 = 1.
                        daynum=daynum-7;
                        if (daynum==0){
                            week=1;
                        }else if (daynum%7==0){
                            if (daynum/7<0){
                                week=1;
                            }else {
                                week=daynum/7;
                            }
                        }else {
                            week=daynum/7+1;
                            if (week<=0){
                                week=1;
                            }
                        }

                        //展示金色按钮
                        if (minday == Integer.valueOf(getIntent().getStringExtra("minday"))){
                            // The gold button is hidden only while minday equals the starting
                            // "minday" extra, meaning the user is back on the initial week.
                            jinDayIv.setVisibility(View.GONE);
                        }else {
                            jinDayIv.setVisibility(View.VISIBLE);
                        }
                    }
                    weekTv.setText("第"+week+"周");
                    loadContent();
                }

            }
        });
        // Steps one week forward, with the same check on the "minday" extra.
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num is the upper day of the clamped first range, counted from 1.
                int num=firstWeek+1;

                if (Integer.valueOf(getIntent().getStringExtra("minday")) == 0 &&
                        Integer.valueOf(getIntent().getStringExtra("minday")) == 0){
                    Toast.makeText(SeeMoreActivity.this, "宝宝暂未出生，无法开课！", Toast.LENGTH_SHORT).show();
                }else {
                    // A range of 0..0 is replaced by the first partial range 1..firstWeek+1.
                    if (minday==0&&maxday==0){
                        minday=1;
                        maxday=num;
                        daynum=firstWeek;
                    }else if (minday==1&&maxday==zuixiaodaymax){
                        // Restores the range that was clamped: with the saved -2..4, the clamped
                        // 1..4 becomes 5..11 again.
                        minday=zuixiaoday+7;
                        maxday=maxday+7;

                        // The day number depends on whether the last reply's today falls inside
                        // the remaining 7-firstWeek days.
                        if (today<(7-firstWeek)){
                            daynum=firstWeek;
                        }else {
                            daynum=firstWeek+7;
                        }
                    }else {
                        // This is an ordinary step, with every bound moved forward by seven.
                        minday=minday+7;
                        maxday=maxday+7;
                        daynum=daynum+7;

                    }

                    // This uses the same round-up as at start-up, so daynum 21 gives week 3 and
                    // daynum 22 gives week 4.
                    if (daynum%7==0) {
                        week = daynum/7;
                    }else {
                        week=daynum/7+1;
                    }

                    //展示金色按钮
                    if (minday == Integer.valueOf(getIntent().getStringExtra("minday"))){
                        jinDayIv.setVisibility(View.GONE);
                    }else {
                        jinDayIv.setVisibility(View.VISIBLE);
                    }
                    weekTv.setText("第"+week+"周");
                    loadContent();
                }

            }
        });
        // Resets range, day number and label from the intent extras, so the next load fetches the
        // starting week, and then hides itself.
        jinDayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minday=Integer.valueOf(getIntent().getStringExtra("minday"));
                maxday=Integer.valueOf(getIntent().getStringExtra("maxday"));
                daynum=Integer.valueOf(getIntent().getStringExtra("daynum"));
                if (daynum%7==0) {
                    week = daynum/7;
                }else {
                    week=daynum/7+1;
                }

                weekTv.setText("第"+week+"周");

                loadContent();

                jinDayIv.setVisibility(View.GONE);
            }
        });
        // The first load happens here because it needs weekTv, the adapter and the list view to
        // exist.
        weekTv.setText("第"+week+"周");


        loadContent();
    }

    /**
     * Fetches the lessons for minday..maxday and rebuilds fuList from "result/list"; the progress
     * dialog is dismissed on every reply before the code check.
     */
    private void loadContent(){
        DlgAndProHelper.showProgressDialog("正在加载...", SeeMoreActivity.this, false);

        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/dailyclass.php" +
                        "?sid="+ SharedPreferenceHelper.getString(SeeMoreActivity.this, "sid", "") +"&babyid="+getIntent().getStringExtra("babyId")
                        +"&minday="+minday+"&maxday="+maxday
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                        DlgAndProHelper.dismissProgressDialog();
                        if (jsonNode.toString("code", "").equals("0")){
                            fuList.clear();
                            try {
                                // Each list entry becomes one group whose image is "imgurl" and
                                // whose only child text is "content".
                                for (int i = 0; i < jsonNode.byPath("result/list", false).getCount(); i++) {
                                    bean=new EverydayBean();
                                    bean.setImg(jsonNode.byPath("result/list", false).get(i).toString("imgurl", ""));
                                    // This runs once, so every group gets its own new
                                    // single-element text list.
                                    for (int ii = 0; ii < 1; ii++) {
                                        zitextList=new ArrayList<>();
                                        zitextList.add(jsonNode.byPath("result/list", false).get(i).toString("content", ""));
                                        bean.setTextList(zitextList);
                                    }
                                    fuList.add(bean);
                                }

                                // The adapter is refreshed before today is parsed, so a missing
                                // or non-numeric today still shows the new list and only skips
                                // opening a group.
                                adapter.notifyDataSetChanged();
                                today=Integer.valueOf(jsonNode.byPath("result", false).toString("today", ""));

                                // A full week of seven groups opens the day given by today, so
                                // today is expected to be 1..7; any other count opens the first
                                // group.
                                if (fuList.size()==7){
                                    expandableListView.expandGroup(today-1);
                                }else {
                                    expandableListView.expandGroup(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

}
