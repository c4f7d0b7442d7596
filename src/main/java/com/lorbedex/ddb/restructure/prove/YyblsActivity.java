/*
 * Shows a booking schedule as a horizontal strip of day entries above a vertical list of entries
 * for the selected day. dealLogicAfterInitView uses the views found in initView to wire the title
 * bar and both RecyclerViews, then asks YyblsPresenterImp for data. The presenter reports back
 * through the YyblsSync callbacks: onSuccess stores the response, fills the strip and selects its
 * first day, and onFail shows the message. Tapping a strip item refills the vertical list from the
 * stored response. Static helpers turn day offsets from today into weekday and day-of-month
 * labels.
 */
package com.lorbedex.ddb.restructure.prove;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.prove.adapter.YyblsAdapter;
import com.lorbedex.ddb.restructure.prove.adapter.YyblsDateAdapter;
import com.lorbedex.ddb.restructure.prove.entity.WeekDateBean;
import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblsPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.YyblsPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.YyblsSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YyblsActivity extends BaseActivity implements YyblsSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private RecyclerView listTz;
    private RecyclerView timeLv;
    private TextView dateYM;

    private YyblsPresenter presenter;
    /**
     * Day entries for the horizontal strip; yyblsDateAdapter holds this same list object, so it is
     * cleared and refilled in place, never reassigned.
     */
    private List<YyblsBean.ReserveTransactInfoBean> yyblsDate;
    private YyblsDateAdapter yyblsDateAdapter;
    /**
     * Rows for the selected day, shared by reference with tzAdapter in the same way.
     */
    private List<YyblsBean.ReserveTransactInfoBean.DateBean> listTzData;
    private YyblsAdapter tzAdapter;
    /**
     * Latest response; the click handler reads it, and because only onSuccess sets it and fills
     * the strip, no strip item exists before it is set.
     */
    private YyblsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yybls);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(YyblsActivity.this, relativeLayout);

        listTz = findViewById(R.id.list_tz);
        timeLv = findViewById(R.id.time_lv);
        dateYM = findViewById(R.id.date_y_m);
        timeLv.setFocusable(false);
        listTz.setFocusable(false);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("联系客服");
        // The contact entry is hidden, so its listener fires only if some other code makes it
        // visible.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(YyblsActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        test(7);

        listTzData = new ArrayList<>();
        // With vertical scrolling turned off the list never scrolls on its own; on the horizontal
        // manager below the same override changes nothing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(YyblsActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        timeLv.setLayoutManager(layoutManager);
        timeLv.setHasFixedSize(true);
        tzAdapter = new YyblsAdapter(YyblsActivity.this, listTzData);
        timeLv.setAdapter(tzAdapter);

        yyblsDate = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(YyblsActivity.this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager2);
        listTz.setHasFixedSize(true);
        yyblsDateAdapter = new YyblsDateAdapter(YyblsActivity.this, yyblsDate);
        listTz.setAdapter(yyblsDateAdapter);
        // j indexes both the strip and the stored response, since the strip was filled from that
        // same list in onSuccess.
        yyblsDateAdapter.setOnItemClickListener(new YyblsDateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int j) {
                listTzData.clear();
                // The new day's rows replace the old ones in place; tzAdapter is refreshed only
                // after its date label is set too.
                listTzData.addAll(bean.getReserve_transact_info().get(j).getDate());

                yyblsDateAdapter.setSelectNum(j);
                yyblsDateAdapter.notifyDataSetChanged();

                tzAdapter.setDate(bean.getReserve_transact_info().get(j).getEdayplan());
                tzAdapter.notifyDataSetChanged();
            }
        });

        presenter = new YyblsPresenterImp(YyblsActivity.this, YyblsActivity.this);
        // The result comes back asynchronously through onSuccess or onFail.
        presenter.getData();

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Builds count entries starting today (offset 0). The date part is the third field of
     * "yyyy-MM-dd", for example "05".
     */
    public static ArrayList<WeekDateBean> test(int count) {
        ArrayList<WeekDateBean> weekList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WeekDateBean bean = new WeekDateBean();
            // Offsets past the end of a month restart the day, so four entries from day 29 of a
            // 30-day month read 29, 30, 01, 02.
            bean.setWeek(getWeek(getFetureDate(i)));
            bean.setDate(getFetureDate(i).split("-")[2]);
            weekList.add(bean);
        }
        return weekList;
    }

    public static String getWeek(String time) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current moment, so today's weekday is
            // returned.
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar numbers the days from Sunday as 1 to Saturday as 7; only one branch can match,
        // so the result is a single character.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * @param day
     * @return 得到未来day天的日期
     */
    public static String getFetureDate(int day) {
        Calendar month = Calendar.getInstance();
        final int flag;
        int day_of_month = day;
        // 6 is the value of Calendar.DAY_OF_YEAR, so the date is moved forward by day days; the
        // lenient calendar carries overflow into the next year, so adding 3 to day 364 of a
        // 365-day year gives day 2 of the next.
        flag = 6;
        month.set(flag, month.get(flag) + day_of_month);
        Date month1 = month.getTime();
        String res = new SimpleDateFormat("yyyy-MM-dd").format(month1);
        Log.e(null, res);
        return res;
    }

    @Override
    public void onSuccess(YyblsBean bean) {
        this.bean = bean;

        yyblsDate.clear();
        yyblsDate.addAll(bean.getReserve_transact_info());
        // When the response has no days, the vertical list, its date label and the header keep
        // their previous contents.
        if (yyblsDate.size() > 0) {
            yyblsDateAdapter.setSelectNum(0);

            listTzData.clear();
            listTzData.addAll(this.bean.getReserve_transact_info().get(0).getDate());

            tzAdapter.setDate(this.bean.getReserve_transact_info().get(0).getEdayplan());
            tzAdapter.notifyDataSetChanged();

            // The header uses the first two "-" fields of the first day's edayplan as year and
            // month; an edayplan with fewer than two fields would throw here.
            dateYM.setText(this.bean.getReserve_transact_info().get(0).getEdayplan().split("-")[0] + "年" + this.bean.getReserve_transact_info().get(0).getEdayplan().split("-")[1] + "月");
        }
        yyblsDateAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFail(String err) {
        // Failures from the presenter only show a short toast; the lists are left as they were.
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
