/*
 * Mutable record of 16 fields, each with a plain getter and setter and no checks or derived
 * values. Three are int (checkempty, getinto, outsuccess) and read 0 when unset; the rest are
 * String and read null. Its f_ fields parallel the m_ fields of UserInfoBean2, but the two are
 * separate types with no conversion between them.
 */
package com.lorbedex.ddb.bean;

public class UserInfoBean3 {

    /**
     * sid : 5
     * f_country : 01
     * f_ctype : 01
     * f_birthday : 00-00-00 00:00:00
     * f_nation : 0
     * hometype : 0
     * checkempty : 0
     */

    private String sid;
    private String f_name;
    private String f_phone;
    private String f_country;
    private String f_ctype;
    private String f_cardno;
    private String f_birthday;
    /**
     * Unlike m_nation in UserInfoBean2, f_nation is a String, so the sample 0 stays the text "0"
     * and is distinct from an unset null.
     */
    private String f_nation;
    private String f_home;
    private String f_homeaddr;
    /**
     * As an int, checkempty set to the sample 0 and checkempty never set read the same.
     */
    private int checkempty;
    /**
     * hometype is a String, so the sample code "0" compares by text; f_country and f_ctype keep
     * "01" the same way, leading zero included.
     */
    private String hometype;
    /**
     * babyhomeaddr and babyhome are held apart from f_homeaddr and f_home; setting one pair does
     * not touch the other.
     */
    private String babyhomeaddr;
    private String babyhome;

    private int getinto;
    private int outsuccess;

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

    public int getCheckempty() {
        return checkempty;
    }

    public void setCheckempty(int checkempty) {
        this.checkempty = checkempty;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_phone() {
        return f_phone;
    }

    public void setF_phone(String f_phone) {
        this.f_phone = f_phone;
    }

    public String getF_country() {
        return f_country;
    }

    public void setF_country(String f_country) {
        this.f_country = f_country;
    }

    public String getF_ctype() {
        return f_ctype;
    }

    public void setF_ctype(String f_ctype) {
        this.f_ctype = f_ctype;
    }

    public String getF_cardno() {
        return f_cardno;
    }

    public void setF_cardno(String f_cardno) {
        this.f_cardno = f_cardno;
    }

    public String getF_birthday() {
        return f_birthday;
    }

    public void setF_birthday(String f_birthday) {
        this.f_birthday = f_birthday;
    }

    public String getF_nation() {
        return f_nation;
    }

    public void setF_nation(String f_nation) {
        this.f_nation = f_nation;
    }

    public String getF_home() {
        return f_home;
    }

    public void setF_home(String f_home) {
        this.f_home = f_home;
    }

    public String getF_homeaddr() {
        return f_homeaddr;
    }

    public void setF_homeaddr(String f_homeaddr) {
        this.f_homeaddr = f_homeaddr;
    }

    public String getHometype() {
        return hometype;
    }

    public void setHometype(String hometype) {
        this.hometype = hometype;
    }

    public String getBabyhomeaddr() {
        return babyhomeaddr;
    }

    public void setBabyhomeaddr(String babyhomeaddr) {
        this.babyhomeaddr = babyhomeaddr;
    }

    public String getBabyhome() {
        return babyhome;
    }

    public void setBabyhome(String babyhome) {
        this.babyhome = babyhome;
    }
}
