/*
 * Records one measurement entry for a baby: head, weight and height as Strings, the age as
 * separate month and year integers, and an integer babyid. The class has accessors only.
 */
package com.lorbedex.ddb.bean;

public class BabyGcInfo {
    private String head;
    private String weight;
    private String height;
    /**
     * Unset int fields read 0, so an entry whose age was never set looks like age 0 rather than
     * missing.
     */
    private int ageofmonth;
    private int babyid;
    private int ageofyear;

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    public int getAgeofmonth() {
        return ageofmonth;
    }

    public void setAgeofmonth(int ageofmonth) {
        this.ageofmonth = ageofmonth;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getAgeofyear() {
        return ageofyear;
    }

    public void setAgeofyear(int ageofyear) {
        this.ageofyear = ageofyear;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
