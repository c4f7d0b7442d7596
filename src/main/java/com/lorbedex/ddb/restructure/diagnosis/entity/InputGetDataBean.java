/*
 * Holds an int is_heart, which reads 0 until set, and a notice string; the class only stores and
 * returns them.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class InputGetDataBean {
    private int is_heart;
    private String notice;

    public int getIs_heart() {
        return is_heart;
    }

    public void setIs_heart(int is_heart) {
        this.is_heart = is_heart;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
