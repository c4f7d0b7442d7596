/*
 * Holds birthday, birthhour, sex and two pairs of family-name and name strings, one pair with an
 * f_ prefix and one with m_, all stored unchanged.
 */
package com.lorbedex.ddb.bean;

public class NameBabyInfo {
    private String birthday;
    private String birthhour;
    /**
     * The f_ and m_ pairs are independent fields; nothing here joins a family name and a name into
     * one string, so readers combine them themselves.
     */
    private String f_familyname;
    private String f_name;
    private String m_familyname;
    private String m_name;
    /**
     * sex is free text with no fixed set of values enforced.
     */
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

    public String getF_familyname() {
        return f_familyname;
    }

    public void setF_familyname(String f_familyname) {
        this.f_familyname = f_familyname;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getM_familyname() {
        return m_familyname;
    }

    public void setM_familyname(String m_familyname) {
        this.m_familyname = m_familyname;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
