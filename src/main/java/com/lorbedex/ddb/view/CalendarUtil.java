/*
 * Compares dates by calendar day in the default time zone, by packing year, month and day into one
 * sortable integer.
 */
package com.lorbedex.ddb.view;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the growth-record calendar.
 */
class CalendarUtil {

    /**
     * True when date falls on the same day as limit or before it; times of day are ignored.
     * The calendar greys out days for which this is false.
     */
    static boolean compare(Date date, Date limit) {
        return dayKey(date) <= dayKey(limit);
    }

    private static int dayKey(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Builds Y × 10000 + (M + 1) × 100 + D, so a later day always gives a larger number; the
        // +1 is there because Calendar months start at 0.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
