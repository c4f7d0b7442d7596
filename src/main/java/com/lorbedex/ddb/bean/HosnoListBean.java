/*
 * Mutable holder pairing a hosno string with a createtime string; the time is kept as raw text and
 * never parsed here.
 */
package com.lorbedex.ddb.bean;

public class HosnoListBean {

    private String hosno;
    private String createtime;

    public String getHosno() {
        return hosno;
    }

    public void setHosno(String hosno) {
        this.hosno = hosno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
