/*
 * Holds a single int cashSetDate, which reads 0 until setCashSetDate is called.
 */
package com.lorbedex.ddb.bean;

public class CalendarBean {
    private int cashSetDate;

    public int getCashSetDate() {
        return cashSetDate;
    }

    public void setCashSetDate(int cashSetDate) {
        this.cashSetDate = cashSetDate;
    }
}
