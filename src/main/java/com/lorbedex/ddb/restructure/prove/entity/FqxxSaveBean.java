/*
 * Flat holder of nine f_-prefixed and flag fields with no wrapper object, lacking the id and
 * is_check that FqxxBean.FatherInfoBean carries. Each accessor only stores or returns its field.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class FqxxSaveBean {
    private String f_name;
    private String f_phone;
    private int f_country;
    private int f_nation;
    /**
     * Declared as String, unlike the int f_ctype in FqxxBean.FatherInfoBean, so a code of 1 there
     * becomes "1" here only through an explicit conversion.
     */
    private String f_ctype;
    private String f_cardno;
    private String f_home;
    private String f_homeaddr;

    /**
     * is_father is an int that reads 0 until setIs_father is called.
     */
    private int is_father;

    public int getIs_father() {
        return is_father;
    }

    public void setIs_father(int is_father) {
        this.is_father = is_father;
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

    public int getF_country() {
        return f_country;
    }

    public void setF_country(int f_country) {
        this.f_country = f_country;
    }

    public int getF_nation() {
        return f_nation;
    }

    public void setF_nation(int f_nation) {
        this.f_nation = f_nation;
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
}
