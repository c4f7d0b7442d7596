/*
 * Opens date, time and wheel dialogs for the health-handbook fields and writes the confirmed
 * choice back into a TextView. Date and time fields use the platform dialogs. Every other field is
 * a list of strings, built by range or given literally, that show turns into one NumberPicker per
 * column. The view's text is both what show parses to preselect the wheels and the only output, so
 * each field's written format is also the format it reads back.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;

/**
 * The pickers of the health-handbook forms. Each one opens a dialog, and on confirm writes the
 * chosen value as text into the given TextView, which is where the form later reads it from.
 * Choices that match the view's current text are preselected. A listener, where given, is called
 * after the text is written.
 */
public class WheelPicker {

    /** A date, written as yyyy-MM-dd. */
    public static void showDate(Activity activity, TextView textView) {
        pickDate(activity, textView, false);
    }

    /** A day (the record date), written as yyyy-MM-dd. */
    public static void showDayPicker(Activity activity, TextView textView) {
        pickDate(activity, textView, false);
    }

    /** A date and a time of day, written as yyyy-MM-dd HH:mm. */
    public static void showYearMonthDayTimePicker(Activity activity, TextView textView) {
        // After the date is confirmed a time dialog follows; cancelling it leaves the text
        // unchanged, since setText only runs in onTimeSet.
        pickDate(activity, textView, true);
    }

    /** A time of day, written as HH:mm. */
    public static void showTimePicker(final Activity activity, final TextView textView) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String text = textView.getText().toString().trim();
        // Only H:mm or HH:mm text seeds the dialog, so "7:05" opens at 07:05; anything else opens
        // at the current time.
        if (text.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = text.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                textView.setText(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, min));
            }
        }, hour, minute, true).show();
    }

    /** A length of time in whole hours (0-24), written as "N小时". */
    public static void showTimeHourPicker(Activity activity, TextView textView) {
        // range includes both ends, so this wheel has 25 entries from "0小时" to "24小时".
        show(activity, textView, "选择时长", "", null, null, range(0, 24, "小时"));
    }

    /** A length of time in hours (0-72) and minutes, written as "N小时M分钟". */
    public static void showTimeLongPicker(Activity activity, TextView textView) {
        // With an empty separator the current text is matched by prefix: "12小时5分钟" picks "12小时"
        // and then "5分钟".
        show(activity, textView, "选择时长", "", null, null, range(0, 72, "小时"), range(0, 59, "分钟"));
    }

    /** A count (days, times, teeth), 0-100, written as the bare number. */
    public static void showDayLongPicker(Activity activity, TextView textView) {
        // Bare numbers rely on longest-prefix matching: for "15" both "1" and "15" are prefixes,
        // and "15" is kept.
        show(activity, textView, "请选择", "", null, null, range(0, 100, ""));
    }

    /** A whole number from min to max, written as the bare number. */
    public static void showNumPicker(Activity activity, TextView textView, int min, int max) {
        // min and max are ordered first because range needs from <= to; arguments 10 and 5 give a
        // wheel from 5 to 10.
        show(activity, textView, "请选择", "", null, null, range(Math.min(min, max), Math.max(min, max), ""));
    }

    /** A baby's age in months (0-36) and days (0-30), written as "N个月D天". */
    public static void showMonthAndDayPicker(Activity activity, TextView textView) {
        show(activity, textView, "选择月龄", "", null, null, range(0, 36, "个月"), range(0, 30, "天"));
    }

    /** A week of pregnancy (1-42), written as the bare number. */
    public static void showNumWeek(Activity activity, TextView textView) {
        show(activity, textView, "选择孕周", "", null, null, range(1, 42, ""));
    }

    /** Gestational age, weeks (20-44) and days (0-6), written as "N周D天". */
    public static void showGestationalWeek(Activity activity, TextView textView) {
        // Weeks start at 20, so the text "38周2天" selects index 18 of the first wheel and index 2
        // of the second.
        show(activity, textView, "选择孕周", "", null, null, range(20, 44, "周"), range(0, 6, "天"));
    }

    /** An age in years (16-60), written as the bare number. */
    public static void showAgePicker(Activity activity, TextView textView) {
        show(activity, textView, "选择年龄", "", null, null, range(16, 60, ""));
    }

    /** A height in cm (40-220), written as the bare number. */
    public static void showHeightPicker(Activity activity, TextView textView) {
        showHeightPicker(activity, textView, null);
    }

    /** As showHeightPicker(activity, textView); the listener gets the index and the number. */
    public static void showHeightPicker(Activity activity, TextView textView, OnItemPickListener listener) {
        // The listener's index counts from 40, so a chosen 170 arrives as index 130 with the value
        // "170".
        show(activity, textView, "选择身高(cm)", "", listener, null, range(40, 220, ""));
    }

    /** A weight in kg (1-150, one decimal), written as e.g. "55.5". */
    public static void showWeight(Activity activity, TextView textView) {
        showWeight(activity, textView, null);
    }

    /**
     * As showWeight(activity, textView); the listener gets the whole kilograms, the tenths and the
     * unit "kg".
     */
    public static void showWeight(Activity activity, TextView textView, OnMoreItemPickListener listener) {
        // The "." separator makes show split the current text, so "55.5" selects 55 (index 54) and
        // 5 (index 5); the second wheel holds the tenths 0-9.
        show(activity, textView, "选择体重(kg)", ".", null, listener, range(1, 150, ""), range(0, 9, ""));
    }

    /** Blood pressure, systolic (60-200) over diastolic (40-140), written as e.g. "120/80". */
    public static void showBloodPressurePicker(Activity activity, TextView textView) {
        // Split on "/": "120/80" selects index 60 of the systolic wheel and index 40 of the
        // diastolic wheel.
        show(activity, textView, "选择血压(mmHg)", "/", null, null, range(60, 200, ""), range(40, 140, ""));
    }

    /** ABO blood type. */
    public static void showBloodType(Activity activity, TextView textView) {
        // For the text "AB" both "A" and "AB" are prefixes, and the longer "AB" wins.
        show(activity, textView, "选择血型", "", null, null, new String[]{"A", "B", "AB", "O"});
    }

    /** Rh blood type. */
    public static void showRH(Activity activity, TextView textView) {
        show(activity, textView, "选择RH血型", "", null, null, new String[]{"阳性", "阴性"});
    }

    /** A urine test level, from - to ++++. */
    public static void showPlus(Activity activity, TextView textView) {
        // Prefix matching keeps the longest entry, so "++" preselects "++" rather than "+".
        show(activity, textView, "请选择", "", null, null, new String[]{"-", "±", "+", "++", "+++", "++++"});
    }

    private static void pickDate(final Activity activity, final TextView textView, final boolean withTime) {
        // Starts at now, and a parsed date overwrites only year, month and day, so the time step
        // of the date-and-time picker always opens at the current time of day.
        final Calendar cal = Calendar.getInstance();
        String text = textView.getText().toString().trim();
        // The text must begin with four year digits and a one- or two-digit month and day;
        // anything after the first space, such as a time, is cut off.
        if (text.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] ymd = text.substring(0, text.indexOf(' ') > 0 ? text.indexOf(' ') : text.length()).split("-");
            // Calendar months count from 0, so the text's month is lowered by one here and
            // onDateSet's month is raised by one when written back.
            cal.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                final String date = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
                if (!withTime) {
                    textView.setText(date);
                    return;
                }
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        textView.setText(date + String.format(Locale.getDefault(), " %02d:%02d", hourOfDay, minute));
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String[] range(int from, int to, String unit) {
        // Both ends are included, so range(1, 42, "") has 42 entries, "1" to "42"; from must not
        // exceed to.
        String[] values = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            values[i - from] = i + unit;
        }
        return values;
    }

    /**
     * One wheel per column; the result is the columns' texts joined by separator. The current
     * text of the view, split the same way, preselects the wheels.
     */
    @SuppressWarnings("unchecked")
    private static void show(Activity activity, final TextView textView, String title, final String separator,
                             final OnItemPickListener single, final OnMoreItemPickListener more,
                             final String[]... columns) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        String current = textView.getText().toString().trim();
        List<String> currentParts = new ArrayList<>();
        // A single column, or columns joined with no separator, cannot be split. Each column
        // instead takes the longest of its values that starts the remaining text, and that match
        // is cut off before the next column is tried.
        if (columns.length == 1 || separator.length() == 0) {
            String rest = current;
            for (int c = 0; c < columns.length; c++) {
                String found = null;
                for (String v : columns[c]) {
                    if (rest.startsWith(v) && (found == null || v.length() > found.length())) {
                        found = v;
                    }
                }
                currentParts.add(found);
                // When a column matches nothing the rest is emptied, so every later column also
                // gets null and falls back to its first entry.
                rest = found == null ? "" : rest.substring(found.length());
            }
        } else {
            // Pattern.quote is needed because split takes a regex; an unquoted "." would match
            // every character and leave no parts.
            String[] parts = current.split(java.util.regex.Pattern.quote(separator));
            for (int c = 0; c < columns.length; c++) {
                currentParts.add(c < parts.length ? parts[c] : null);
            }
        }
        final NumberPicker[] pickers = new NumberPicker[columns.length];
        for (int c = 0; c < columns.length; c++) {
            NumberPicker picker = new NumberPicker(activity);
            picker.setMinValue(0);
            picker.setMaxValue(columns[c].length - 1);
            picker.setDisplayedValues(columns[c]);
            // Without wrapping, scrolling stops at the first and last entries instead of jumping
            // from the maximum to the minimum.
            picker.setWrapSelectorWheel(false);
            // Blocking descendant focus keeps the picker's inner text field from taking focus and
            // opening a keyboard, so only listed values can be chosen.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            String want = currentParts.get(c);
            int index = 0;
            for (int i = 0; i < columns[c].length; i++) {
                if (columns[c][i].equals(want)) {
                    index = i;
                    break;
                }
            }
            picker.setValue(index);
            pickers[c] = picker;
            layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder sb = new StringBuilder();
                        String[] picked = new String[pickers.length];
                        for (int c = 0; c < pickers.length; c++) {
                            picked[c] = columns[c][pickers[c].getValue()];
                            // The separator goes only between columns: "55" and "5" with "." give
                            // "55.5".
                            if (c > 0) {
                                sb.append(separator);
                            }
                            sb.append(picked[c]);
                        }
                        textView.setText(sb.toString());
                        if (single != null) {
                            single.onItemPicked(pickers[0].getValue(), picked[0]);
                        }
                        if (more != null) {
                            // The third argument is always "kg" whatever the field, and the second
                            // is null when there is only one column.
                            more.onItemPicked(picked[0], picked.length > 1 ? picked[1] : null, "kg");
                        }
                    }
                })
                .show();
    }
}
