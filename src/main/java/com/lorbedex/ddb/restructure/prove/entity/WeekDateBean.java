/*
 * Pairs two Strings, date and week, stored exactly as set. Nothing checks that they agree, and
 * both start null.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class WeekDateBean {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
