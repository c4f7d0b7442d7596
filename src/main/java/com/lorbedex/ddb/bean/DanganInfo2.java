/*
 * Stores eight further values as strings behind plain getters and setters, with no checks,
 * conversions or defaults beyond null.
 */
package com.lorbedex.ddb.bean;

public class DanganInfo2 {
    private String m_medicalhistory;
    /**
     * homecode is text, so a code with leading zeros keeps them exactly as supplied.
     */
    private String homecode;
    private String homeaddr;
    private String facility;
    /**
     * isstudy is a string rather than a boolean, so any value can be stored. Setting it never
     * clears, fills or checks nostudyreason.
     */
    private String isstudy;
    private String nostudyreason;
    /**
     * The same holds for isbuildcarehand and nobulidreason: the two fields are set independently,
     * and nothing keeps them consistent with each other.
     */
    private String isbuildcarehand;
    private String nobulidreason;

    public String getM_medicalhistory() {
        return m_medicalhistory;
    }

    public void setM_medicalhistory(String m_medicalhistory) {
        this.m_medicalhistory = m_medicalhistory;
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

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getIsstudy() {
        return isstudy;
    }

    public void setIsstudy(String isstudy) {
        this.isstudy = isstudy;
    }

    public String getNostudyreason() {
        return nostudyreason;
    }

    public void setNostudyreason(String nostudyreason) {
        this.nostudyreason = nostudyreason;
    }

    public String getIsbuildcarehand() {
        return isbuildcarehand;
    }

    public void setIsbuildcarehand(String isbuildcarehand) {
        this.isbuildcarehand = isbuildcarehand;
    }

    public String getNobulidreason() {
        return nobulidreason;
    }

    public void setNobulidreason(String nobulidreason) {
        this.nobulidreason = nobulidreason;
    }
}
