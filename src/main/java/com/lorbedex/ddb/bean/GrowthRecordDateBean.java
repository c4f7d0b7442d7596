/*
 * Mutable holder for one day: recordtime and dayname as strings, and isspecial and isrecord as
 * ints, each with a getter and setter pair.
 */
package com.lorbedex.ddb.bean;

/*
* 成长记录里面的最近记录
* */
public class GrowthRecordDateBean {
    private String recordtime;

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }

    /**
     * Both flags are int, not boolean, so unset values read as 0 and callers compare them against
     * numbers.
     */
    private int isspecial;
    private String dayname;
    private int isrecord;

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public int getIsrecord() {
        return isrecord;
    }

    public void setIsrecord(int isrecord) {
        this.isrecord = isrecord;
    }
}
