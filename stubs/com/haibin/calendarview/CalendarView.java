// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves.
// Shows one month at a time under a row of weekday names (week starting Monday, or Sunday after
// setWeekStarWithSun). It opens on today's month with today selected; scrollToPre / scrollToNext
// turn the month (selecting its first day, or today in today's month) and tap selects a day; each
// selection is reported to the OnCalendarSelectListener (isClick true for taps), a change of year
// to the OnYearChangeListener and long presses to the OnCalendarLongClickListener. Days outside
// 1971-01-01 .. 2055-12-31 are reported as out of range. The cells are drawn by the month view
// the layout names in its plain (no namespace) "month_view" attribute, e.g.
// month_view="com.lorbedex.ddb.view.IndexMonthView", or by a default one.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends LinearLayout and redraws a single month view in place, while the library's
 * CalendarView is a FrameLayout that pages months in a ViewPager, so scrollToPre and scrollToNext
 * switch months here without a page animation.
 */
public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_FROM_MONDAY = {"一", "二", "三", "四", "五", "六", "日"};
    private static final String[] WEEK_FROM_SUNDAY = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final LinearLayout weekBar;
    private final MonthView monthView;
    private final Calendar today;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private boolean weekStartsSunday;
    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelected;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs == null ? null : attrs.getAttributeValue(null, "month_view"));
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fillWeekBar();
        refresh();
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> c = Class.forName(className, true, context.getClassLoader());
                return (MonthView) c.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + className + " is not a MonthView with a (Context) constructor", e);
            }
        }
        return new DefaultMonthView(context);
    }

    private void fillWeekBar() {
        weekBar.removeAllViews();
        for (String name : weekStartsSunday ? WEEK_FROM_SUNDAY : WEEK_FROM_MONDAY) {
            TextView tv = new TextView(getContext());
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(0, 8, 0, 8);
            weekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        return c;
    }

    /** Rebuilds the cells of the month shown: whole weeks, neighbouring months' days included. */
    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int weekday = first.get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int lead = weekStartsSunday ? weekday - 1 : (weekday + 5) % 7;
        int length = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Only the weeks that the month touches are built, so the grid has 4 to 6 rows. In its
        // default month mode the library always shows six rows.
        int cells = ((lead + length + 6) / 7) * 7;
        java.util.Calendar cursor = (java.util.Calendar) first.clone();
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            Calendar c = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            c.setCurrentMonth(c.getYear() == shownYear && c.getMonth() == shownMonth);
            c.setCurrentDay(c.sameDay(today));
            days.add(c);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.bind(this, days, selected);
    }

    private static boolean inRange(Calendar c) {
        return c.getYear() >= MIN_YEAR && c.getYear() <= MAX_YEAR;
    }

    /**
     * Here the listener is only stored. When the library sets a listener in single-select mode, it
     * reports the selected day at once with isClick false.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** preventLongPressedSelected: true keeps a long press from also selecting the day. */
    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setWeekStarWithSun() {
        weekStartsSunday = true;
        fillWeekBar();
        refresh();
    }

    /** Today's year. */
    public int getCurYear() {
        return today.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today.getMonth();
    }

    public void scrollToPre() {
        if (shownMonth == 1) {
            showMonth(shownYear - 1, 12);
        } else {
            showMonth(shownYear, shownMonth - 1);
        }
    }

    public void scrollToNext() {
        if (shownMonth == 12) {
            showMonth(shownYear + 1, 1);
        } else {
            showMonth(shownYear, shownMonth + 1);
        }
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        selected = year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1);
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
        if (year != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    void onCellClick(Calendar c) {
        if (!inRange(c)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(c);
            }
            return;
        }
        select(c);
    }

    void onCellLongClick(Calendar c) {
        if (!inRange(c)) {
            if (longClickListener != null) {
                longClickListener.onCalendarLongClickOutOfRange(c);
            }
            return;
        }
        if (longClickListener != null) {
            longClickListener.onCalendarLongClick(c);
        }
        if (!preventLongPressedSelected) {
            select(c);
        }
    }

    private void select(Calendar c) {
        int oldYear = shownYear;
        selected = c;
        if (c.getYear() != shownYear || c.getMonth() != shownMonth) {
            shownYear = c.getYear();
            shownMonth = c.getMonth();
        }
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(c, true);
        }
        if (shownYear != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }
}
