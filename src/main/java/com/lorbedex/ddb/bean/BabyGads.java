/*
 * Holds one row of five String fields tied to an age given as separate months and years integers.
 * It has accessors only, and no ordering among the five strings or link between months and years
 * is enforced.
 */
package com.lorbedex.ddb.bean;

public class BabyGads {

    private int months;
    private int years;
    /**
     * This and the next four fields are Strings, so comparing them with a measurement needs
     * parsing by the caller; unset ones stay null.
     */
    private String sd;
    private String sz1d;
    private String sz2d;
    private String sf1d;
    private String sf2d;

    public String getSf2d() {
        return sf2d;
    }

    public void setSf2d(String sf2d) {
        this.sf2d = sf2d;
    }

    public String getSf1d() {
        return sf1d;
    }

    public void setSf1d(String sf1d) {
        this.sf1d = sf1d;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getSz1d() {
        return sz1d;
    }

    public void setSz1d(String sz1d) {
        this.sz1d = sz1d;
    }

    public String getSz2d() {
        return sz2d;
    }

    public void setSz2d(String sz2d) {
        this.sz2d = sz2d;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
