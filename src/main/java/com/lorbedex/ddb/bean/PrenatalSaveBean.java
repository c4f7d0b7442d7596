/*
 * Holds one check record to be saved: a checkdate, several ids (checkid, hisid, id, sid), a mark,
 * a list of exception strings and a list of image strings.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class PrenatalSaveBean {
    /**
     * A plain string. Its format is not checked or parsed here.
     */
    private String checkdate;
    private String checkid;
    /**
     * The list object is stored and returned by reference, so a caller that changes it after
     * setExceptions changes this bean too. It is null until set.
     */
    private List<String> exceptions;
    private String hisid;
    private String id;
    /**
     * Shares list references the same way as exceptions. Empty and null are distinct states.
     */
    private List<String> imgs;
    /**
     * A free text field with no length or content checks.
     */
    private String mark;
    private String sid;

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public List<String> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<String> exceptions) {
        this.exceptions = exceptions;
    }

    public String getHisid() {
        return hisid;
    }

    public void setHisid(String hisid) {
        this.hisid = hisid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
