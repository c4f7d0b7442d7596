/*
 * Mutable holder of birthday, birthhour and f_familyname Strings plus an int sex. birthday and
 * birthhour stay unparsed.
 */
package com.lorbedex.ddb.bean;

public class MasterBabyBean {
    private String birthday;
    private String birthhour;
    private String f_familyname;
    /**
     * sex is a primitive int, so an unset value reads as 0 and looks the same as an explicit 0.
     */
    private int sex;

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

    public String getF_familyname() {
        return f_familyname;
    }

    public void setF_familyname(String f_familyname) {
        this.f_familyname = f_familyname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
