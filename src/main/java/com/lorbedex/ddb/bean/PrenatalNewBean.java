/*
 * Holds one record with the same fields as PrenatalBean plus hisid, but checkitem is typed as
 * String and exceptions as a list of the nested ExceptionsBean. Each ExceptionsBean pairs an int
 * excpid with a string excpname, and the outer object reaches them only through getExceptions. No
 * accessor here does more than store or return its value.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * 获得产检项目,新
 */

public class PrenatalNewBean {

    private String hisid;
    private String checkdate;
    private String hisname;
    private int checkitemid;
    /**
     * Typed String here, unlike the Object field of the same name in PrenatalBean, so a value that
     * is not text cannot be stored in it.
     */
    private String checkitem;
    private String mark;
    private String imgserver;
    /**
     * Null until setExceptions runs; the setter keeps the reference it is given, so later changes
     * to that list show through getExceptions.
     */
    private List<ExceptionsBean> exceptions;
    private List<String> imgs;

    public String getHisid() {
        return hisid;
    }

    public void setHisid(String hisid) {
        this.hisid = hisid;
    }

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

    public String getCheckitem() {
        return checkitem;
    }

    public void setCheckitem(String checkitem) {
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

    public List<ExceptionsBean> getExceptions() {
        return exceptions;
    }

    public void setExceptions(List<ExceptionsBean> exceptions) {
        this.exceptions = exceptions;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Static nested, so instances can be created without an outer PrenatalNewBean; excpid is 0
     * until setExcpid runs.
     */
    public static class ExceptionsBean {
        /**
         * excpid : 4680
         * excpname : 疤痕妊娠
         */

        private int excpid;
        private String excpname;

        public int getExcpid() {
            return excpid;
        }

        public void setExcpid(int excpid) {
            this.excpid = excpid;
        }

        public String getExcpname() {
            return excpname;
        }

        public void setExcpname(String excpname) {
            this.excpname = excpname;
        }
    }
}
