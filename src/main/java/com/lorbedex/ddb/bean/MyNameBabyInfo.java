/*
 * Holds six strings: birthday, birthhour, fullname, name_m, name_x and sex, each stored and
 * returned as given with no checks.
 */
package com.lorbedex.ddb.bean;

public class MyNameBabyInfo {
    /**
     * birthday and birthhour are separate strings, so no date or time check happens here, and
     * either may be set without the other.
     */
    private String birthday;
    private String birthhour;
    private String fullname;
    /**
     * name_m and name_x are independent of fullname; nothing here derives one from the others.
     */
    private String name_m;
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

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getName_m() {
        return name_m;
    }

    public void setName_m(String name_m) {
        this.name_m = name_m;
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
