package com.lorbedex.ddb.restructure.pickerview;

/**
 * Picks a year and month between two dates (yyyy-MM-dd); getSelectedDate gives day 1 of it.
 */
public class DatePickerDialogRz extends DatePickerDialog {

    public static DatePickerDialogRz newInstance(int type, ActionListener listener, String startDate, String endDate) {
        DatePickerDialogRz dialog = new DatePickerDialogRz();
        dialog.setArguments(rangeArgs(type, startDate, endDate));
        dialog.setActionListener(listener);
        return dialog;
    }

    @Override
    protected boolean withDay() {
        return false;
    }
}
