// Stand-in for the cn.addapp pickers library (AndroidPicker fork), which no registry serves; built
// on the cn.qqtheme.framework picker stand-in.
// Year / month / day picker: the cn.qqtheme DatePicker with this library's listener types and
// settings.
package cn.addapp.pickers.picker;

import android.app.Activity;

public class DatePicker extends cn.qqtheme.framework.picker.DatePicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
    }

    /** The time part is not shown by a year-month-day picker. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        setSelectedItem(year, month, day);
    }

    public void setCanLoop(boolean canLoop) {
        setCycleDisable(!canLoop);
    }

    /** The 3D wheel look; the NumberPicker columns have one look. */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean weightEnable) {
        setUseWeight(weightEnable);
    }

    /** Divider colour; the NumberPicker columns keep the theme's divider colour. */
    public void setLineColor(int color) {
    }

    public void setOnDatePickListener(final OnYearMonthDayPickListener listener) {
        super.setOnDatePickListener(listener == null ? null : new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                listener.onDatePicked(year, month, day);
            }
        });
    }

    public void setOnWheelListener(final OnWheelListener listener) {
        super.setOnWheelListener(listener == null ? null : new cn.qqtheme.framework.picker.DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                listener.onYearWheeled(index, year);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                listener.onMonthWheeled(index, month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                listener.onDayWheeled(index, day);
            }
        });
    }
}
