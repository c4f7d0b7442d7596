/*
 * Serializable holder of three Strings, mid, mname and dec, each null until set. No field is
 * checked or derived, and an instance can be passed through Java serialization as is.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

public class InterrogationBean implements Serializable {
    private String mid;
    private String mname;
    private String dec;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }
}
