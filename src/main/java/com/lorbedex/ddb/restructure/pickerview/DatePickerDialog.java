package com.lorbedex.ddb.restructure.pickerview;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day between two dates (yyyy-MM-dd, both included); today is preselected, moved into
 * the range when it lies outside.
 */
public class DatePickerDialog extends BaseDialogFragment {
    private static final String ARG_START = "start";
    private static final String ARG_END = "end";

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private Calendar start;
    private Calendar end;
    private int year;
    private int month;
    private int day;

    public static DatePickerDialog newInstance(int type, ActionListener listener, String startDate, String endDate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setArguments(rangeArgs(type, startDate, endDate));
        dialog.setActionListener(listener);
        return dialog;
    }

    protected static Bundle rangeArgs(int type, String startDate, String endDate) {
        Bundle args = typeArgs(type);
        args.putString(ARG_START, startDate);
        args.putString(ARG_END, endDate);
        return args;
    }

    /** Whether a day wheel is shown; the year-month picker leaves it out. */
    protected boolean withDay() {
        return true;
    }

    @Override
    protected View createPickerView() {
        Bundle args = getArguments();
        start = parse(args == null ? null : args.getString(ARG_START), 1970);
        end = parse(args == null ? null : args.getString(ARG_END), 2200);
        if (end.before(start)) {
            Calendar t = start;
            start = end;
            end = t;
        }
        Calendar initial = Calendar.getInstance();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        year = initial.get(Calendar.YEAR);
        month = initial.get(Calendar.MONTH);
        day = initial.get(Calendar.DAY_OF_MONTH);

        yearWheel = PickerWheels.newWheel(getActivity());
        monthWheel = PickerWheels.newWheel(getActivity());
        dayWheel = PickerWheels.newWheel(getActivity());
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR) + 1;
        String[] yearLabels = new String[years];
        for (int i = 0; i < years; i++) {
            yearLabels[i] = (start.get(Calendar.YEAR) + i) + "年";
        }
        PickerWheels.setLabels(yearWheel, yearLabels, year - start.get(Calendar.YEAR));
        fillMonths();
        fillDays();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = start.get(Calendar.YEAR) + newVal;
                fillMonths();
                fillDays();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth() + newVal;
                fillDays();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = firstDay() + newVal;
            }
        });
        return withDay() ? PickerWheels.row(getActivity(), yearWheel, monthWheel, dayWheel)
                : PickerWheels.row(getActivity(), yearWheel, monthWheel);
    }

    private int firstMonth() {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth() {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private int firstDay() {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fillMonths() {
        int first = firstMonth();
        int last = lastMonth();
        month = Math.max(first, Math.min(month, last));
        String[] labels = new String[last - first + 1];
        for (int m = first; m <= last; m++) {
            labels[m - first] = String.format(Locale.getDefault(), "%02d月", m + 1);
        }
        PickerWheels.setLabels(monthWheel, labels, month - first);
    }

    private void fillDays() {
        int first = firstDay();
        int last = lastDay();
        day = Math.max(first, Math.min(day, last));
        String[] labels = new String[last - first + 1];
        for (int d = first; d <= last; d++) {
            labels[d - first] = String.format(Locale.getDefault(), "%02d日", d);
        }
        PickerWheels.setLabels(dayWheel, labels, day - first);
    }

    /** The chosen day (time fields zero; day 1 for the year-month picker), or null before the dialog was shown. */
    public Calendar getSelectedDate() {
        if (yearWheel == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, withDay() ? day : 1);
        return c;
    }

    private static Calendar parse(String date, int defaultYear) {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (date != null) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
                return c;
            } catch (ParseException ignored) {
            }
        }
        c.set(defaultYear, 0, 1);
        return c;
    }
}
