/*
 * Shows a date picker for a year, a month or a full day, limited to a range. The static SelectData
 * packs the start date, range, level, callback and user tag into a JsonNode and starts this
 * activity. dealLogicAfterInitView reads them back from startupParams() and fills the year, month
 * and day fields. Button presses step a field with wrap-around, and typed text is clamped first.
 * Every change then goes through setDate, which keeps the date in range and rewrites all three
 * edit texts. Confirm hands the encoded date to the callback.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.Date;

/**
 * The int fields year, month and day hold the chosen date. The edit texts only mirror them, and
 * confirm reads the fields, not the text.
 */
public class ActDate extends BaseActivity {

    private ImageView back, subYear, addYear, subMonth, addMonth, subDay, addDay;
    private TextView dataTittleText;
    private EditText yearTv, monthTv, dayTv;
    private Button ensure;
    /**
     * Bounds applied by setDate to every change from the buttons or the keyboard. initData
     * supplies defaults when the caller passes none.
     */
    private Date minDate, maxDate;
    /**
     * level is one of dlYear, dlMonth or dlDay. When a level hides the month or day row, that
     * field is fixed at 1.
     */
    private int year, month, day, level;
    private SelectDataEvent onSelected;
    private Object userTag;
    private LinearLayout loDay,loMonth;

    /**
     * The three levels are ordered 0 < 1 < 2, so initData can compare with < dlMonth and < dlDay
     * to decide which rows to hide.
     */
    public static int dlYear = 0;   // 只显示到年
    public static int dlMonth = 1;  // 显示到月
    public static int dlDay = 2;    // 显示到日

    /**
     * In this class the callback is called only from the confirm button, and always with isSet
     * true. Leaving through the back button calls nothing.
     */
    public interface SelectDataEvent {

        /**
         * 回调函数 选中日期后回调
         *
         * @param isSet:   是否选择
         * @param selected:选择的日期
         * @param userTag: 用户自定义参数
         */
        void onSelected(boolean isSet, Date selected, Object userTag);
    }

    /**
     * 打开日期选择界面
     *
     * @param current:  初始日期
     * @param level:    显示级别 dlYear: 只显示到年, dlMonth:只显示到月, dlDay: 显示到日
     * @param min:      日期选择范围的下限
     * @param max:      日期选择范围的上限
     * @param onSelected:  选择回调事件
     * @param userTag   :用户自定义参数
     **/
    public static void SelectData(Date current, int level,
                                  Date min,
                                  Date max,
                                  SelectDataEvent onSelected,
                                  Object userTag) {
        // min and max are stored as Dates, and current as epoch milliseconds. The user tag rides
        // as the tag of a child node, and the callback as the tag of the root node. These keys
        // must match the ones initData reads back. If current is null, getTime throws; the catch
        // only prints it, and the activity is not started.
        JsonHelper.JsonNode params = new JsonHelper.JsonNode();
        try {
            params.add("min", min);
            params.add("max", max);
            params.add("current", current.getTime());
            params.add("level", level);
            params.add("userTag").setTag(userTag);
            params.setTag(onSelected);
            Miscs.StartActivity(ActDate.class, params);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_date);
    }

    @Override
    public void initView() {
        this.back = (ImageView) this.findViewById(R.id.data_tittle_back);
        this.dataTittleText = (TextView) this.findViewById(R.id.data_tittle_text);
        this.subYear = (ImageView) this.findViewById(R.id.data_sub_year);
        this.yearTv = (EditText) this.findViewById(R.id.year_tv);
        this.addYear = (ImageView) this.findViewById(R.id.data_add_year);
        this.subMonth = (ImageView) this.findViewById(R.id.data_sub_month);
        this.monthTv = (EditText) this.findViewById(R.id.month_tv);
        this.addMonth = (ImageView) this.findViewById(R.id.data_add_month);
        this.subDay = (ImageView) this.findViewById(R.id.data_sub_day);
        this.dayTv = (EditText) this.findViewById(R.id.day_tv);
        this.addDay = (ImageView) this.findViewById(R.id.data_add_day);
        this.ensure = (Button) this.findViewById(R.id.time_ensure);
        this.loDay = (LinearLayout)this.findViewById(R.id.loDay);
        this.loMonth = (LinearLayout)this.findViewById(R.id.loMonth);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The callback comes from the root node's tag and may be null; the confirm button checks
        // it. initData runs before initListener, so the setText calls made while filling the
        // fields do not reach the text watchers.
        this.onSelected = (SelectDataEvent) this.startupParams().getTag();
        this.initData();
        this.initClick();
        this.initListener();
    }

    private void initData() {

        // Defaults: min is Miscs.delphiZeroDate(), max is 2050-01-01, level is dlDay, and current
        // is 0 milliseconds when the key is missing.
        try {
            /* 最小日期 */
            this.minDate = this.startupParams().toDate( "min",  Miscs.delphiZeroDate());

            /* 最大日期 */
            this.maxDate = this.startupParams().toDate(  "max",  Miscs.encodeDate(2050, 1, 1));

            /* 级别 */
            this.level = (int) this.startupParams().toInt( "level",  dlDay);

            /* 用户Tag */
            this.userTag = this.startupParams().byPath( "userTag", true).getTag();

            /* 当前日期 */
            Date current = new Date(this.startupParams().toInt( "current", 0));
            Miscs.DateFields fields = Miscs.decodeDate(current);
            this.yearTv.setText(String.valueOf(fields.year));
            this.year =  fields.year;

            // At dlYear the month is fixed at 1 and its row is hidden, so confirm returns January
            // 1 of the chosen year.
            if (this.level < dlMonth) {
                this.month = 1; this.monthTv.setText("1");
                this.loMonth.setVisibility(View.GONE);
                this.dataTittleText.setText("\u9009\u62e9\u5e74\u4efd");
            } else {
                this.month = fields.month; this.monthTv.setText(String.valueOf(this.month));
                this.loMonth.setVisibility(View.VISIBLE);
                this.dataTittleText.setText("\u9009\u62e9\u6708\u4efd");
            }

            // Below dlDay the day is fixed at 1. For example, at dlMonth with a start date of
            // 2020-03-15, the fields become 2020, 3 and 1, and confirm returns 2020-03-01.
            if (this.level < dlDay) {
                this.day = 1; this.dayTv.setTag("1");
                this.loDay.setVisibility(View.GONE);
                if (this.level >= dlMonth) {
                    this.dataTittleText.setText("\u9009\u62e9\u6708\u4efd");
                }
            } else {
                this.day = fields.day; this.dayTv.setText(String.valueOf(Miscs.dayOf(current)));
                this.loDay.setVisibility(View.VISIBLE);
                this.dataTittleText.setText("\u9009\u62e9\u65e5\u671f");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in four steps. It picks a toast format by level, clamps the date to [minDate, maxDate]
     * with a toast, decodes the result and rewrites all three edit texts. The fields are assigned
     * before the texts. The watchers fired by setText therefore pass in values equal to the
     * fields, and setYear, setMonth and setDay return early. Example: max 2050-01-01 and date
     * 2049-06-10. Pressing add year gives 2050-06-10, which is after max, so the date becomes
     * 2050-01-01.
     */
    private void setDate(Date date) {

        String fmt = (this.level == dlMonth ? "yyyy \u5e74 MM \u6708" :
                this.level == dlYear ? "yyyy \u5e74" :
                        "yyyy \u5e74 MM \u6708 dd \u65e5");

       if (date.before(this.minDate)) {
           date = this.minDate;
           CustomToast.makeText(this, "\u65f6\u95f4\u4e0d\u80fd\u65e9\u4e8e " + Miscs.formatDateTime(fmt, this.minDate), 2000).show();
       }

       if (date.after(this.maxDate)) {
           date = this.maxDate;
           CustomToast.makeText(this, "\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e " + Miscs.formatDateTime(fmt, this.maxDate), 2000).show();
       }

       Miscs.DateFields fields = Miscs.decodeDate(date);
       this.year = fields.year;  this.month = fields.month; this.day = fields.day;

       this.yearTv.setText(String.valueOf(this.year));
       this.monthTv.setText(String.valueOf(this.month));
       this.dayTv.setText(String.valueOf(this.day));
    }

    /**
     * Cuts the day to the length of the same month in the new year. Example: 2020-02-29 plus one
     * year gives daysInMonth(2021, 2) = 28, so the date becomes 2021-02-28.
     */
    private void setYear(int year) {
        if (year != this.year) {
            int ml = Miscs.daysInMonth(year, this.month);
            if (ml < this.day) this.day = ml;

            this.setDate(Miscs.encodeDate(year, this.month, this.day));
        }
    }

    /**
     * The check for a change runs before the wrap. The wrap never touches the year: December + 1
     * gives 13, which becomes 1, so the date is January of the same year. The day is cut to the
     * new month's length, so Jan 31 stepping forward becomes Feb 28 or Feb 29.
     */
    private void setMonth(int month) {
        if (this.month != month) {
            if (month < 1) month = 12;
            else if (month > 12) month = 1;

            int ml = Miscs.daysInMonth(this.year, month);
            if (this.day > ml) this.day = ml;

            this.setDate(Miscs.encodeDate(this.year, month, this.day));
        }
    }

    /**
     * Wraps within the current month without changing the month. Example: April 30 + 1 gives 31,
     * which is more than 30, so the date is April 1. Day 0 becomes the month's last day.
     */
    private void setDay(int day) {
        if (this.day != day) {
            if (day < 1) day = Miscs.daysInMonth(this.year, this.month);
            else if (day > Miscs.daysInMonth(this.year, this.month)) day = 1;
            this.setDate(Miscs.encodeDate(this.year, this.month, day));
        }
    }

    private void initClick() {

        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.finish();
            }
        });

        this.subYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setYear(ActDate.this.year - 1);
            }
        });

        this.addYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setYear(ActDate.this.year + 1);
            }
        });

        this.subMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setMonth(ActDate.this.month - 1);
            }
        });

        this.addMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setMonth(ActDate.this.month + 1);
            }
        });

        this.subDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setDay(ActDate.this.day - 1);
            }
        });

        this.addDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActDate.this.setDay(ActDate.this.day + 1);
            }
        });

        // Builds the date from the fields rather than the texts, so hidden rows still contribute
        // their fixed value of 1.
        this.ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActDate.this.onSelected != null) {
                    ActDate.this.onSelected.onSelected(true, Miscs.encodeDate(ActDate.this.year, ActDate.this.month, ActDate.this.day), ActDate.this.userTag);
                }
                ActDate.this.finish();
            }
        });
    }

    @Override
    public void onClickEvent(View ctrl) {

    }

    private void initListener() {
        // Only parses that print as exactly four digits are applied. Partial input such as "20",
        // and "0999", which parses to 999, are ignored until a full year is typed. Empty text is
        // skipped.
        yearTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    try {
                        int year1 = Integer.parseInt(s.toString());
                        if (String.valueOf(year1).length() == 4) {
                            setYear(
                                    year1);
                        }
                    }
                    catch (NumberFormatException e) {
                        CustomToast.makeText(ActDate.this, "\u8bf7\u8f93\u51650-9\u7684\u6570\u5b57", 2000).show();
                    }
                }
            }
        });

        monthTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    try {
                        // A typed month is clamped to 1..12, not wrapped as with the buttons. It
                        // is passed to setMonth, which cuts the day and applies the range.
                        // Rewriting the text runs this watcher once more with the clamped value,
                        // which then stays.
                        int month1 = Integer.parseInt(s.toString());
                        if(month1>12){
                            month1 = 12;
                            monthTv.setText(""+month1);
                        }
                        if (month1 <= 0) {
                            month1 = 1;
                            monthTv.setText(""+month1);
                        }
                        // After the clamp the value is already in 1..12, so the wrap in setMonth
                        // never fires for typed input.
                        setMonth(month1);
                    }
                    catch (NumberFormatException e) {
                        // This is also reached when the digits overflow an int, for example
                        // "99999999999".
                        CustomToast.makeText(ActDate.this, "\u8bf7\u8f93\u51650-9\u7684\u963f\u62c9\u4f2f\u6570\u5b57", 2000).show();
                    }
                }
            }
        });

        dayTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    try {
                        int day1 = Integer.parseInt(s.toString());
                        // A typed day is clamped to 1..31, then cut to the month length and passed
                        // to setDay, which applies the range.
                        if (day1 > 31) {
                            day1 = 31;
                            dayTv.setText("" + day1);
                        }
                        if (day1 <= 0) {
                            day1 = 1;
                            dayTv.setText("" + day1);
                        }
                        // Uses the current year and month fields. Typing 31 while June is shown
                        // becomes 30, and the text is rewritten to 30.
                        int ml = Miscs.daysInMonth(year, month);
                        if (day1 > ml) {
                            day1 = ml;
                            dayTv.setText("" + day1);
                        }
                        setDay(day1);
                    }
                    catch (NumberFormatException e) {
                        CustomToast.makeText(ActDate.this, "\u8bf7\u8f93\u51650-9\u7684\u963f\u62c9\u4f2f\u6570\u5b57", 2000).show();
                    }
                }
            }
        });
    }

    /**
     * Changes the fields and texts directly, without setDate, so no min/max check happens here.
     * The "year" case works from the current this.year and only cuts a February day to 28 or 29.
     */
    public void setValue(String key, int value) {
        Miscs.encodeDate(this.year, this.month, this.day);

        switch(key) {
            case "year":
                if (this.month == 2) {
                    if (Miscs.isLeapYear(this.year)) {
                        if (this.day > 29) {
                            this.day = 29;
                            this.dayTv.setText(""+this.day);
                        }
                    } else if (this.day > 28){
                        this.day = 28;
                        this.dayTv.setText(""+this.day);
                    }
                }
                this.yearTv.setText(""+this.year);
                break;
            case "month":
                // The month changes only on overflow. Above 12 the year rises and the month
                // becomes 1; at 0 or below, the year falls and the month becomes 12. Example:
                // value 13 in December 2023 gives January 2024.
                if(value>12){
                    this.year++;
                    this.month = 1;
                }
                if(value<=0){
                    this.year--;
                    this.month = 12;
                }
                this.monthTv.setText(""+this.month);
                this.yearTv.setText(""+this.year);

                switch (this.month) {
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        if (this.day > 30) this.day = 30;
                        this.dayTv.setText(""+this.day);
                        break;
                    case 2:
                        // Gregorian leap rule: 1900 gives 28, 2000 gives 29, 2024 gives 29.
                        int maxDay = (((this.year % 4 == 0) && (this.year % 100 != 0)) || (this.year % 400 == 0)) ? 29 : 28;
                        if (this.day > maxDay) this.day = maxDay;
                        this.dayTv.setText(""+this.day);
                        break;
                }
            break;
            case "day":
                switch (this.month){
                    // Rolls over using this.day, which the caller has already stepped. Day 32 in
                    // January becomes February 1. Day 0 moves back one month and takes that
                    // month's last day: March with day 0 becomes February 28 or 29.
                    case 1: case 3: case 5: case 7: case 8: case 10: //当这些月份时只要判断天数大于31时就是下个月
                        if (this.day > 31) { this.month++; this.day = 1; }
                        if (this.day < 1) {
                            this.month--;       //否则往下归月
                            switch (this.month) {
                                case 1: case 3: case 5: case 7: case 8: case 10: case 12:     //这些月份天数为31
                                    this.day = 31; break;
                                case 2:
                                    this.day = (((this.year%4==0)&&(this.year%100!=0))||(this.year%400==0)) ? 29 : 28; break;       //是否闰年
                                case 4: case 6: case 9: case 11:
                                    this.day = 30; break;
                            }
                        }
                        this.monthTv.setText(""+this.month);
                        this.dayTv.setText(""+this.day);
                        break;
                    case 4: case 6: case 9: case 11://当这些月份时只要判断天数大于30时就是下个月
                        if (this.day > 30) { this.month++; this.day = 1;}
                        // The month before each 30-day month has 31 days, so day 0 becomes day 31
                        // of it. Example: April 0 becomes March 31.
                        if (this.day < 1) { this.month--; this.day = 31; }       //否则往下归月
                        this.monthTv.setText(""+this.month);
                        this.dayTv.setText(""+this.day);
                        break;
                    case 2://当为2月时闰年和非闰年时不一样
                        int maxDay = (((this.year%4==0)&&(this.year%100!=0))||(this.year%400==0)) ? 29 : 28;
                        if (this.day > maxDay){ this.month++; this.day = 1; }
                        // The month before February is January, so day 0 becomes January 31.
                        if (this.day < 1) {this.month--;this.day = 31;}
                        this.monthTv.setText(""+this.month);
                        this.dayTv.setText(""+this.day);
                        break;
                    case 12://当为12月时为一个特例
                        // December is the only case here that changes the year. Day 32 becomes
                        // January 1 of the next year, and day 0 becomes November 30.
                        if (this.day > 31) {this.year++;this.month = 1;this.day = 1; }
                        if (this.day < 1) {this.month = 11;this.day = 30;}
                        this.yearTv.setText(""+this.year);
                        this.monthTv.setText(""+this.month);
                        this.dayTv.setText(""+this.day);
                        break;
                }
            break;
        }

    }
}
