/*
 * Holds the four column strings (year, month, day, hour) for one adapter row. The fields are
 * public and are also exposed through getters and setters, which the adapter uses.
 */
package com.lorbedex.ddb.ui.fiveeight.enitity;

public class  Bazimingpan {
    public String tian_year;
    public String tian_month;
    public String tian_day;
    /**
     * Any field left unset stays null and is passed to the adapter as is.
     */
    public String tian_hour;

    public String getTian_year() {
        return tian_year;
    }

    public void setTian_year(String tian_year) {
        this.tian_year = tian_year;
    }

    public String getTian_month() {
        return tian_month;
    }

    public void setTian_month(String tian_month) {
        this.tian_month = tian_month;
    }

    public String getTian_day() {
        return tian_day;
    }

    public void setTian_day(String tian_day) {
        this.tian_day = tian_day;
    }

    public String getTian_hour() {
        return tian_hour;
    }

    public void setTian_hour(String tian_hour) {
        this.tian_hour = tian_hour;
    }
}
