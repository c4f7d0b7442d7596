/*
 * Holds one factor as three strings: an id, a name and isFlag. isFlag is text, not a boolean, so a
 * check on it compares strings and must allow for null.
 */
package com.lorbedex.ddb.bean;

public class FactorList {
    private String factorid;
    private String factorname;
    private String isFlag;

    public String getFactorid() {
        return factorid;
    }

    public void setFactorid(String factorid) {
        this.factorid = factorid;
    }

    public String getFactorname() {
        return factorname;
    }

    public void setFactorname(String factorname) {
        this.factorname = factorname;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }
}
