/*
 * Holds five string values, among them a birthday and a birth hour, with a getter and a setter
 * each and no logic. Dates and hours stay as text that nothing here parses or checks, and every
 * field is null until its setter is called.
 */
package com.lorbedex.ddb.bean;

public class AnalysisAlternativeBean {
    private String birthday;
    private String birthhour;
    private String name;
    private String name_x;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_x() {
        return name_x;
    }

    public void setName_x(String name_x) {
        this.name_x = name_x;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
