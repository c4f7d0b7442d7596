// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// Year / month / day picker within a range (default 1900-01-01 to 50 years ahead), opening at the
// selected date (default today); months and days follow the range and the month's length. Values
// are handed out as text, months and days two digits wide ("2019", "03", "07").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private Wheel yearWheel;
    private Wheel monthWheel;
    private Wheel dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR) + 50;
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return two(selectedMonth);
    }

    public String getSelectedDay() {
        return two(selectedDay);
    }

    static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, length) : length;
    }

    /** Keeps the selection inside the range and the month's length. */
    private void clampSelection() {
        if (endYear < startYear) {
            endYear = startYear;
        }
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        selectedMonth = Math.max(firstMonth(selectedYear), Math.min(lastMonth(selectedYear), selectedMonth));
        selectedDay = Math.max(firstDay(selectedYear, selectedMonth), Math.min(lastDay(selectedYear, selectedMonth), selectedDay));
    }

    @Override
    protected View makeCenterView() {
        clampSelection();
        yearWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedYear = startYear + index;
                if (resetWhileWheel) {
                    selectedMonth = firstMonth(selectedYear);
                    selectedDay = firstDay(selectedYear, selectedMonth);
                }
                clampSelection();
                fillMonths();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(index, getSelectedYear());
                }
            }
        });
        monthWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedMonth = firstMonth(selectedYear) + index;
                if (resetWhileWheel) {
                    selectedDay = firstDay(selectedYear, selectedMonth);
                }
                clampSelection();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(index, getSelectedMonth());
                }
            }
        });
        dayWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedDay = firstDay(selectedYear, selectedMonth) + index;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(index, getSelectedDay());
                }
            }
        });
        yearWheel.setLabels(null, yearLabel);
        monthWheel.setLabels(null, monthLabel);
        dayWheel.setLabels(null, dayLabel);
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years, selectedYear - startYear, !cycleDisable);
        fillMonths();
        fillDays();
        return row(yearWheel, monthWheel, dayWheel);
    }

    private void fillMonths() {
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(selectedYear); m <= lastMonth(selectedYear); m++) {
            months.add(two(m));
        }
        monthWheel.setItems(months, selectedMonth - firstMonth(selectedYear), !cycleDisable);
    }

    private void fillDays() {
        List<String> days = new ArrayList<>();
        for (int d = firstDay(selectedYear, selectedMonth); d <= lastDay(selectedYear, selectedMonth); d++) {
            days.add(two(d));
        }
        dayWheel.setItems(days, selectedDay - firstDay(selectedYear, selectedMonth), !cycleDisable);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
