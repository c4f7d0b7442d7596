/*
 * Calendar screen with month navigation, a month title and a cash-out button, which also loads the
 * user's cash setting day into the day field. getData first applies a cached copy of the server
 * result from shared preferences. It then requests a fresh one and overwrites the cache on
 * success. Selecting a date updates the title and stores the full date in dateTi, which the
 * cash-out button reads. The button only shows a toast.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CalendarBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener{
    private TextView date,tiXian;//标题
    private ImageView back,go;//向前向后按钮
    private CalendarView mCalendarView;
    private CalendarLayout mCalendarLayout;
    /**
     * Holds the full selected date as text and stays empty until onCalendarSelect runs. The
     * cash-out toast shows it as it is.
     */
    private String dateTi = "";//提现
    private ImageView titleLeftBtn;
    private RelativeLayout title;
    private ScyDialog dialog;
    /**
     * Starts at 1 and is replaced first from the cached result and then from the server reply.
     */
    public int day=1;//周日为0，以此类推
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatusAn(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_calendar);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog=new ScyDialog(this,"正在加载...");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        date = (TextView) findViewById(R.id.date);
        go = (ImageView) findViewById(R.id.go);
        tiXian=(TextView)findViewById(R.id.ti_xian);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The activity registers itself for selection, year changes and long clicks. The
        // long-click and year handlers are empty.
        mCalendarView.setOnCalendarLongClickListener(this,false);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(layoutParams);
        }

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sets the first title from the calendar's current year and month, with the month
        // unpadded; onCalendarSelect rewrites it in the same format.
        date.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToPre();//向前一月
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToNext();//向后一月
            }
        });

        tiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CalendarActivity.this,"提取了"+dateTi+"的现金",Toast.LENGTH_SHORT).show();
            }
        });
        getData();
    }

    private void getData(){
        dialog.show();
        // Any failure while reading or parsing the cache is swallowed and leaves day at its
        // previous value. The network request runs either way.
        try {
            // The preference key is the endpoint path itself. The cached value is applied without
            // the 7-to-0 mapping that the server reply gets below.
            if (!SharedPreferenceHelper.getString(this,"mywallet/bank/cashCalendar.php","").equals("")){
                String json=SharedPreferenceHelper.getString(this,"mywallet/bank/cashCalendar.php","");
                CalendarBean bean=new Gson().fromJson(json, new TypeToken<CalendarBean>() {}.getType());
                day=bean.getCashSetDate();
            }
        }catch (Exception e){

        }
        // sid is read from shared preferences and is empty if it was never stored.
        HttpHelper.Get(HttpHelper.ddbUrl+"mywallet/bank/cashCalendar.php?sid="+
                SharedPreferenceHelper.getString(this,"sid",""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode paramJson) {
                // A screen left before the reply has no window for its dialog.
                if (isDestroyed()) return;
                if(!HttpHelper.DefaultRestHandler(paramJson)){
                    // The raw result string is cached before parsing, so the next getData starts
                    // from this reply.
                    SharedPreferenceHelper.saveString(CalendarActivity.this,"mywallet/bank/cashCalendar.php",paramJson.toString("result",""));
                    CalendarBean bean=new Gson().fromJson(paramJson.toString("result",""), new TypeToken<CalendarBean>() {}.getType());
                    // 7 becomes 0, matching the numbering in which Sunday is 0. An empty result
                    // keeps day as it was.
                    if(bean!=null&&bean.getCashSetDate()==7){
                        day=0;
                    }else if(bean!=null){
                        day=bean.getCashSetDate();
                    }
                }
                // Dismissed whether or not the request succeeded, on a screen still open.
                dialog.dismiss();
            }
        });

    }
    
    @Override
    public void onClickEvent(View v) {

    }


    /**
     * 标记日期，用点表示
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Returns a new date object holding the given year, month, day, colour and text. Nothing
        // in this method adds it to the view.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色，则会覆盖默认颜色
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The title follows the selected date, so picking a day in another month updates it.
        date.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // For example, selecting day 9 of month 3 stores the year followed by "年3月9日". The
        // cash-out button reads this value.
        dateTi=calendar.getYear()+ "年" + calendar.getMonth() + "月"+calendar.getDay()+"日";
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        //超出范围回调
    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {

    }
}
