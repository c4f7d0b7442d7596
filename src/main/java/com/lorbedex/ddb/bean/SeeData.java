/*
 * Holds one measurement entry: head, height, weight, plus years and month, all strings.
 */
package com.lorbedex.ddb.bean;

public class SeeData {
    private String head;
    private String height;
    /**
     * Kept apart from years. A caller that needs one age value must combine the two itself.
     */
    private String month;
    /**
     * Text with no unit or range check. It must be parsed before any arithmetic.
     */
    private String weight;
    private String years;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
