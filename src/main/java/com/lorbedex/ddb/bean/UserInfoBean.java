/*
 * Carries one int and four Strings as a plain holder with paired getters and setters and no
 * checks; checkempty reads 0 and the Strings read null until set.
 */
package com.lorbedex.ddb.bean;

public class UserInfoBean {
    private int checkempty;
    private String facility;
    private String hisno;
    /**
     * The underscore in m_name carries into the accessor names getM_name and setM_name.
     */
    private String m_name;
    private String sid;

    public int getCheckempty() {
        return checkempty;
    }

    public void setCheckempty(int checkempty) {
        this.checkempty = checkempty;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getHisno() {
        return hisno;
    }

    public void setHisno(String hisno) {
        this.hisno = hisno;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
