/*
 * Holds a name-screening result: one fmlyName string plus two lists of character entries, one of
 * SecResBean and one of ThResBean. The two nested classes have the same three string fields but
 * are distinct types, so a SecResBean cannot go in the thRes list or the reverse. All values are
 * stored and returned unchanged, with no checks.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class ScreenBean {

    private String fmlyName; //百家姓
    private List<SecResBean> secRes; // 二次命名
    private List<ThResBean> thRes; // 三次命名

    public String getFmlyName() {
        return fmlyName;
    }

    public void setFmlyName(String fmlyName) {
        this.fmlyName = fmlyName;
    }

    public List<SecResBean> getSecRes() {
        return secRes;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getSecRes; setThRes works the same way, and both lists are null until set.
     */
    public void setSecRes(List<SecResBean> secRes) {
        this.secRes = secRes;
    }

    public List<ThResBean> getThRes() {
        return thRes;
    }

    public void setThRes(List<ThResBean> thRes) {
        this.thRes = thRes;
    }

    public static class ThResBean {

        private String zi; //字
        private String fantione; //繁體字
        private String wuxing; //五行，催旺

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getFantione() {
            return fantione;
        }

        public void setFantione(String fantione) {
            this.fantione = fantione;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }
    }

    public static class SecResBean {

        /**
         * These mirror ThResBean's three fields; a value set here never changes the matching field
         * of a ThResBean.
         */
        private String zi;
        private String fantione;
        private String wuxing;

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getFantione() {
            return fantione;
        }

        public void setFantione(String fantione) {
            this.fantione = fantione;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }
    }
}
