/*
 * Builds a two-wheel hour and minute picker inside the BaseDialogFragment frame and turns the
 * chosen wheel values into a Calendar for today. createPickerView fills both wheels and preselects
 * the current time, and getSelectedDate reads them back, so it only has a result once the view was
 * created.
 */
package com.lorbedex.ddb.restructure.pickerview;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a time of day (hours 00-23, minutes 00-59); the current time is preselected.
 */
public class TimePickerDialog extends BaseDialogFragment {
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public static TimePickerDialog newInstance(int type, ActionListener listener) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setArguments(typeArgs(type));
        dialog.setActionListener(listener);
        return dialog;
    }

    @Override
    protected View createPickerView() {
        Calendar now = Calendar.getInstance();
        // Both wheels are kept in fields so getSelectedDate can read them later.
        hourWheel = PickerWheels.newWheel(getActivity());
        minuteWheel = PickerWheels.newWheel(getActivity());
        // Label index i stands for value i, so preselecting by the current hour (e.g. 14) puts the
        // wheel on label 14.
        PickerWheels.setLabels(hourWheel, labels(24, "时"), now.get(Calendar.HOUR_OF_DAY));
        PickerWheels.setLabels(minuteWheel, labels(60, "分"), now.get(Calendar.MINUTE));
        return PickerWheels.row(getActivity(), hourWheel, minuteWheel);
    }

    private static String[] labels(int count, String unit) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            // Two-digit, zero-padded number followed by the unit, e.g. i = 7 gives "07" and then
            // the unit.
            labels[i] = String.format(Locale.getDefault(), "%02d%s", i, unit);
        }
        return labels;
    }

    /** Today at the chosen hour and minute, or null before the dialog was shown. */
    public Calendar getSelectedDate() {
        if (hourWheel == null) {
            return null;
        }
        // Takes today's date at the time of this call, not when the dialog opened; seconds and
        // milliseconds are cleared, so 14:05 becomes 14:05:00.000.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        c.set(Calendar.MINUTE, minuteWheel.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
