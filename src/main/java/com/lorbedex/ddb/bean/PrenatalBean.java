/*
 * Holds one record: string fields checkdate, hisname, mark and imgserver; an int checkitemid; an
 * untyped checkitem; a wildcard exceptions list; and a list of image strings. Each field sits
 * behind a getter and setter that store and return the value unchanged.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * 产检获得的数据
 */

public class PrenatalBean {

    /**
     * checkdate : 2020-08-18
     * hisname : 2
     * checkitemid : 3656
     * checkitem : null
     * mark : 示意示意
     * exceptions : []
     * imgs : ["mchregnancy/211a9354d6fde0fd270e92a4a554c8aa/0_1597740492628.jpg"]
     */

    private String checkdate;
    private String hisname;
    private int checkitemid;
    /**
     * Declared as Object, so callers must test and cast whatever was stored; the sample in the
     * class comment shows it as null.
     */
    private Object checkitem;
    private String mark;
    private String imgserver;
    /**
     * The wildcard type lets any list be stored, but elements can be read back only as Object, so
     * getExceptions gives callers no element type to rely on.
     */
    private List<?> exceptions;
    private List<String> imgs;

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getHisname() {
        return hisname;
    }

    public void setHisname(String hisname) {
        this.hisname = hisname;
    }

    public int getCheckitemid() {
        return checkitemid;
    }

    public void setCheckitemid(int checkitemid) {
        this.checkitemid = checkitemid;
    }

    public Object getCheckitem() {
        return checkitem;
    }

    public void setCheckitem(Object checkitem) {
        this.checkitem = checkitem;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getImgserver() {
        return imgserver;
    }

    public void setImgserver(String imgserver) {
        this.imgserver = imgserver;
    }

    public List<?> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<?> exceptions) {
        this.exceptions = exceptions;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
