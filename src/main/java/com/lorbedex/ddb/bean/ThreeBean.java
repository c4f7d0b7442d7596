/*
 * Holds a desc string and a list of ConlistBean entries, each with jx, title and yy strings. The
 * list keeps the caller's order and object, and it is null rather than empty until setConlist
 * runs.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class ThreeBean {
    private List<ConlistBean> conlist;
    private String desc;

    public List<ConlistBean> getConlist() {
        return conlist;
    }

    public void setConlist(List<ConlistBean> conlist) {
        this.conlist = conlist;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Static nested, so entries can be made without a ThreeBean instance.
     */
    public static class ConlistBean {
        private String jx;
        private String title;
        private String yy;

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYy() {
            return yy;
        }

        public void setYy(String yy) {
            this.yy = yy;
        }
    }
}
