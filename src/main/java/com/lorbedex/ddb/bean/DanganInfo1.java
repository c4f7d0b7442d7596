/*
 * Stores nine values, all as strings, behind plain getters and setters that neither check nor
 * convert them. Fields left unset read as null, and whatever string a setter receives is kept
 * unchanged.
 */
package com.lorbedex.ddb.bean;

public class DanganInfo1 {
    private String m_name;
    /**
     * weeks is held as text, so any count must be parsed by the caller, and no range is enforced
     * here.
     */
    private String weeks;
    /**
     * The birthday, and lastmenstruation below, are strings too, so no date format is checked or
     * parsed in this class.
     */
    private String m_birthday;
    private String m_cardno;     //身份证号
    /**
     * Because m_ctype is a string, a code with a leading zero such as 01 keeps that zero, which an
     * int field would drop.
     */
    private String m_ctype;      //证件类型编号
    private String m_country;    //居住国家
    /**
     * Kept as text, so leading zeros and a plus sign survive, and no length or digit check is
     * done.
     */
    private String m_phone;        //手机号
    private String planingpalace;  //使用宫内节育器情况
    private String lastmenstruation;  //最后一次月经

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getLastmenstruation() {
        return lastmenstruation;
    }

    public void setLastmenstruation(String lastmenstruation) {
        this.lastmenstruation = lastmenstruation;
    }

    public String getPlaningpalace() {
        return planingpalace;
    }

    public void setPlaningpalace(String planingpalace) {
        this.planingpalace = planingpalace;
    }

    public String getM_phone() {
        return m_phone;
    }

    public void setM_phone(String m_phone) {
        this.m_phone = m_phone;
    }

    public String getM_country() {
        return m_country;
    }

    public void setM_country(String m_country) {
        this.m_country = m_country;
    }

    public String getM_ctype() {
        return m_ctype;
    }

    public void setM_ctype(String m_ctype) {
        this.m_ctype = m_ctype;
    }

    public String getM_cardno() {
        return m_cardno;
    }

    public void setM_cardno(String m_cardno) {
        this.m_cardno = m_cardno;
    }

    public String getM_birthday() {
        return m_birthday;
    }

    public void setM_birthday(String m_birthday) {
        this.m_birthday = m_birthday;
    }
}
