// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// Hour / minute picker (24-hour clock) within a range (default 00:00 to 23:59), opening at the
// selected time (default now); values are handed out as two-digit text.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePicker extends WheelPicker {
    /** 24-hour clock. */
    public static final int HOUR_24 = 3;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private int selectedHour;
    private int selectedMinute;
    private String hourLabel = "时";
    private String minuteLabel = "分";
    private OnTimePickListener onTimePickListener;
    private Wheel minuteWheel;

    /**
     * The mode argument is ignored in this stub, so the hours always run on the 24-hour clock,
     * unlike AndroidPicker's TimePicker, which also offers a 12-hour mode.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setLabel(String hour, String minute) {
        hourLabel = hour;
        minuteLabel = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    public String getSelectedHour() {
        return DatePicker.two(selectedHour);
    }

    public String getSelectedMinute() {
        return DatePicker.two(selectedMinute);
    }

    private int firstMinute(int hour) {
        return hour == startHour ? startMinute : 0;
    }

    private int lastMinute(int hour) {
        return hour == endHour ? endMinute : 59;
    }

    private void clampSelection() {
        if (endHour < startHour) {
            endHour = startHour;
        }
        selectedHour = Math.max(startHour, Math.min(endHour, selectedHour));
        selectedMinute = Math.max(firstMinute(selectedHour), Math.min(lastMinute(selectedHour), selectedMinute));
    }

    @Override
    protected View makeCenterView() {
        clampSelection();
        Wheel hours = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedHour = startHour + index;
                clampSelection();
                fillMinutes();
            }
        });
        minuteWheel = new Wheel(activity, new Wheel.OnTurn() {
            @Override
            public void onTurn(int index) {
                selectedMinute = firstMinute(selectedHour) + index;
            }
        });
        hours.setLabels(null, hourLabel);
        minuteWheel.setLabels(null, minuteLabel);
        hours.setItems(range(startHour, endHour), selectedHour - startHour, !cycleDisable);
        fillMinutes();
        return row(hours, minuteWheel);
    }

    private void fillMinutes() {
        minuteWheel.setItems(range(firstMinute(selectedHour), lastMinute(selectedHour)),
                selectedMinute - firstMinute(selectedHour), !cycleDisable);
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(DatePicker.two(i));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(getSelectedHour(), getSelectedMinute());
        }
    }
}
