/*
 * Carries a result made of two description strings, one ShenBean holding four strings, and a list
 * of ConlistBean rows. Every member is a plain field with a getter and setter, and nothing is
 * checked. The setters store the given list and nested object as the same references the getters
 * later return, so unset fields stay null.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class AllBeam {

    private String desc;

    private ShenBean shen;

    /**
     * Null until setConlist is called; the getter hands back the caller's own list, so edits
     * through either reference are shared.
     */
    private List<ConlistBean> conlist;

    public String getScwgzh_desc() {
        return scwgzh_desc;
    }

    public void setScwgzh_desc(String scwgzh_desc) {
        this.scwgzh_desc = scwgzh_desc;
    }

    private String scwgzh_desc;

    public ShenBean getShen() {
        return shen;
    }

    public void setShen(ShenBean shen) {
        this.shen = shen;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ConlistBean> getConlist() {
        return conlist;
    }

    public void setConlist(List<ConlistBean> conlist) {
        this.conlist = conlist;
    }

    /**
     * Nested holder of four independent strings, two values and two colour strings named after
     * them; none is derived from another, and they may be set in any order.
     */
    public static class ShenBean {
        private String xi;
        private String yong;
        private String xi_color;
        private String yong_color;

        public String getXi() {
            return xi;
        }

        public void setXi(String xi) {
            this.xi = xi;
        }

        public String getYong() {
            return yong;
        }

        public void setYong(String yong) {
            this.yong = yong;
        }

        public String getXi_color() {
            return xi_color;
        }

        public void setXi_color(String xi_color) {
            this.xi_color = xi_color;
        }

        public String getYong_color() {
            return yong_color;
        }

        public void setYong_color(String yong_color) {
            this.yong_color = yong_color;
        }
    }

    /**
     * One row of three String fields named as numbers; they are kept as text, so no numeric
     * parsing or range check happens here and callers must convert them.
     */
    public static class ConlistBean {
        private String fmlyNameNum;
        private String secZiNum;
        private String thirdZiNum;

        public String getFmlyNameNum() {
            return fmlyNameNum;
        }

        public void setFmlyNameNum(String fmlyNameNum) {
            this.fmlyNameNum = fmlyNameNum;
        }

        public String getSecZiNum() {
            return secZiNum;
        }

        public void setSecZiNum(String secZiNum) {
            this.secZiNum = secZiNum;
        }

        public String getThirdZiNum() {
            return thirdZiNum;
        }

        public void setThirdZiNum(String thirdZiNum) {
            this.thirdZiNum = thirdZiNum;
        }
    }
}
