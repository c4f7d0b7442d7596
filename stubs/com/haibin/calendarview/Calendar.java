// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves.
// One day of the calendar: its date, whether it is today / in the month shown, an optional mark
// (scheme text and colour) and its Chinese lunar date text (from the platform's ChineseCalendar).
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

import java.io.Serializable;

public final class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;
    private String lunar;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunar = null;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    /** True when the day belongs to the month being shown. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True for today's date. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** The lunar day (初一 ... 三十), or the lunar month's name on its first day. */
    public String getLunar() {
        // Worked out on first call with android.icu's ChineseCalendar, which exists only from API
        // level 24; the library fills this text from its own lunar tables.
        if (lunar == null) {
            GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
            ChineseCalendar c = new ChineseCalendar(g.getTime());
            int lunarMonth = c.get(ChineseCalendar.MONTH);
            int lunarDay = c.get(ChineseCalendar.DAY_OF_MONTH);
            boolean leap = c.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            lunar = lunarDay == 1 ? (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth] : LUNAR_DAYS[lunarDay - 1];
        }
        return lunar;
    }

    boolean sameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
