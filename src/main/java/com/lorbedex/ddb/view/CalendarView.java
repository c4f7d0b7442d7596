/*
 * Builds a month calendar in code: a header row with previous and next buttons around a title, a
 * row of weekday labels, and a CalendarGridView. The month on show is held in one Calendar kept on
 * day 1. The buttons shift that month and call refresh, which rewrites the title and gives a clone
 * of the Calendar, together with the mark dates, to a new CalendarGridViewAdapter. Grid taps reach
 * the listener only for days that isOpen accepts; isOpen uses the first mark date as the limit, or
 * today when there are no mark dates.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.bean.GrowthRecordDateBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar of the growth record: a title with the month and buttons for the previous and
 * next month, a row of weekday names from Sunday, and a six-week grid of days
 * (CalendarGridView with CalendarGridViewAdapter). Days with records and special days come
 * from setMarkDates. Tapping a day that the grid shows as open (not greyed) tells the
 * OnCalendarViewListener.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarViewListener {
        void onCalendarItemClick(CalendarView calendarView, Date date);
    }

    private final TextView title;
    private final CalendarGridView grid;
    /**
     * Always on day 1, so adding or subtracting months cannot spill into a third month, as it
     * could when starting from the 31st.
     */
    private final Calendar month = Calendar.getInstance();
    private List<GrowthRecordDateBean> markDates = new ArrayList<>();
    private CalendarGridViewAdapter adapter;
    private OnCalendarViewListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerButton("<");
        TextView next = headerButton(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        header.addView(prev, new LayoutParams(dp(48), dp(44)));
        header.addView(title, new LayoutParams(0, dp(44), 1f));
        header.addView(next, new LayoutParams(dp(48), dp(44)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                refresh();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                refresh();
            }
        });

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String day : WEEKDAYS) {
            TextView tv = new TextView(context);
            tv.setText(day);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#999999"));
            week.addView(tv, new LayoutParams(0, dp(30), 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new CalendarGridView(context);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is replaced on every refresh; reading the field at tap time gives
                // the adapter that matches the grid's current contents.
                Date date = (Date) adapter.getItem(position);
                if (listener != null && isOpen(date)) {
                    listener.onCalendarItemClick(CalendarView.this, date);
                }
            }
        });
        addView(grid);
        refresh();
    }

    private TextView headerButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(Color.parseColor("#666666"));
        return button;
    }

    /** The record and special days to mark; the first entry's date is the last open day. */
    public void setMarkDates(List<GrowthRecordDateBean> markDates) {
        // A null argument is turned into an empty list, so isOpen and the adapter never see null.
        // The list passed in is stored as it is, so later changes to it show up at the next
        // refresh.
        this.markDates = markDates == null ? new ArrayList<GrowthRecordDateBean>() : markDates;
        refresh();
    }

    public void setOnCalendarViewListener(OnCalendarViewListener listener) {
        this.listener = listener;
    }

    /** Open days are those the grid does not grey out. */
    private boolean isOpen(Date date) {
        if (!markDates.isEmpty()) {
            // A missing or unparsable first recordtime closes every day, because both failures end
            // in false.
            try {
                Date limit = CalendarGridViewAdapter.stringToDate(markDates.get(0).getRecordtime(), "yyyy-MM-dd");
                return CalendarUtil.compare(date, limit);
            } catch (ParseException | NullPointerException e) {
                return false;
            }
        }
        // With no mark dates, days up to and including today are open.
        return CalendarUtil.compare(date, new Date());
    }

    private void refresh() {
        // Calendar months count from 0, hence the +1 in the title.
        title.setText(String.format(Locale.CHINA, "%d年%d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        // The adapter moves the calendar it is given, so it gets a copy.
        Calendar start = (Calendar) month.clone();
        // A fresh adapter is created each time, so the grid rebuilds from the new month and mark
        // list.
        adapter = new CalendarGridViewAdapter(getContext(), start, markDates);
        grid.setAdapter(adapter);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. Example: 44 dp at density 1.33 gives 58.52; adding 0.5
        // makes it 59, where plain truncation would give 58.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }
}
