/*
 * Mutable record whose 23 fields each have a plain getter and setter, with no validation or
 * derived values. Four fields are int (m_nation, checkempty, getinto, outsuccess) and default to
 * 0; all others are String and default to null. No method reads one field to set another, so
 * keeping related fields consistent is up to the caller.
 */
package com.lorbedex.ddb.bean;

public class UserInfoBean2 {


    /**
     * sid : 5
     * m_country : 01
     * m_nation : 32
     * currenttime : 2019-12-10 14:52:49
     * m_recreation : 5
     * cid : 80
     * checkempty : 0
     */

    private String sid;
    private String m_name;
    /**
     * Kept as String so codes keep their leading zero: the sample "01" would read as 1 if parsed
     * to an int.
     */
    private String m_country;
    private String m_cardno;
    private String m_birthday;
    private String m_phone;
    /**
     * Declared int here, while UserInfoBean3 keeps f_nation as a String; the sample value 32 fits
     * either, but code moving values between the two classes must convert.
     */
    private int m_nation;
    private String m_home;
    /**
     * m_homeaddr and the unprefixed homeaddr below are separate fields; setting one leaves the
     * other unchanged.
     */
    private String m_homeaddr;
    private String homecode;
    private String homeaddr;
    /**
     * Held as text in the sample's year-month-day hour:minute:second layout; nothing here parses
     * it, so any date arithmetic needs a parse first.
     */
    private String currenttime;
    private String m_recreation;
    private String m_recreationaddr;
    private String cid;
    private String m_carehandcreate;
    private String m_carehandno;
    /**
     * The sample gives 0, which is also the default for an unset int, so a 0 here does not show
     * whether the value was ever set.
     */
    private int checkempty;
    /**
     * getinto and outsuccess are ints, so their getters never return null; an absent value reads
     * as 0.
     */
    private int getinto;
    private int outsuccess;
    /**
     * A String, not a boolean, so callers compare its text, and null stands for a value never set.
     */
    private String isbuildcarehand;
    private String m_ctype;
    private String carehandcode;

    public int getGetinto() {
        return getinto;
    }

    public void setGetinto(int getinto) {
        this.getinto = getinto;
    }

    public int getOutsuccess() {
        return outsuccess;
    }

    public void setOutsuccess(int outsuccess) {
        this.outsuccess = outsuccess;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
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

    public int getM_nation() {
        return m_nation;
    }

    public void setM_nation(int m_nation) {
        this.m_nation = m_nation;
    }

    public String getM_home() {
        return m_home;
    }

    public void setM_home(String m_home) {
        this.m_home = m_home;
    }

    public String getM_homeaddr() {
        return m_homeaddr;
    }

    public void setM_homeaddr(String m_homeaddr) {
        this.m_homeaddr = m_homeaddr;
    }

    public String getHomecode() {
        return homecode;
    }

    public void setHomecode(String homecode) {
        this.homecode = homecode;
    }

    public String getHomeaddr() {
        return homeaddr;
    }

    public void setHomeaddr(String homeaddr) {
        this.homeaddr = homeaddr;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getM_recreation() {
        return m_recreation;
    }

    public void setM_recreation(String m_recreation) {
        this.m_recreation = m_recreation;
    }

    public String getM_recreationaddr() {
        return m_recreationaddr;
    }

    public void setM_recreationaddr(String m_recreationaddr) {
        this.m_recreationaddr = m_recreationaddr;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getM_carehandcreate() {
        return m_carehandcreate;
    }

    public void setM_carehandcreate(String m_carehandcreate) {
        this.m_carehandcreate = m_carehandcreate;
    }

    public String getM_carehandno() {
        return m_carehandno;
    }

    public void setM_carehandno(String m_carehandno) {
        this.m_carehandno = m_carehandno;
    }

    public int getCheckempty() {
        return checkempty;
    }

    public void setCheckempty(int checkempty) {
        this.checkempty = checkempty;
    }

    public String getM_phone() {
        return m_phone;
    }

    public void setM_phone(String m_phone) {
        this.m_phone = m_phone;
    }

    public String getIsbuildcarehand() {
        return isbuildcarehand;
    }

    public void setIsbuildcarehand(String isbuildcarehand) {
        this.isbuildcarehand = isbuildcarehand;
    }

    public String getCarehandcode() {
        return carehandcode;
    }

    public void setCarehandcode(String carehandcode) {
        this.carehandcode = carehandcode;
    }
}
