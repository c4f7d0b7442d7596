/*
 * Holds a result as a score, a score_level, a culture list of strings and three static nested
 * beans for bazi, shengxiao and wuxing values. Every class is a plain mutable bean, and the outer
 * getters return the nested objects themselves, so changing a field on a returned BaziBean changes
 * the result it came from. Each nested reference is null until its setter is called.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NameResultBean {
    private BaziBean bazi;
    /**
     * The culture list is kept by reference and is null, not empty, until setCulture runs.
     */
    private List<String> culture;
    /**
     * score is a String, not a number, so comparing two scores numerically needs parsing; compared
     * as text, "9" sorts after "10".
     */
    private String score;
    /**
     * The underscore stays in the accessor names, so bean introspection sees the property as
     * score_level, matching the field name.
     */
    private String score_level;
    private ShengxiaoBean shengxiao;
    private WuxingBean wuxing;

    public BaziBean getBazi() {
        return bazi;
    }

    public void setBazi(BaziBean bazi) {
        this.bazi = bazi;
    }

    public List<String> getCulture() {
        return culture;
    }

    public void setCulture(List<String> culture) {
        this.culture = culture;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    public ShengxiaoBean getShengxiao() {
        return shengxiao;
    }

    public void setShengxiao(ShengxiaoBean shengxiao) {
        this.shengxiao = shengxiao;
    }

    public WuxingBean getWuxing() {
        return wuxing;
    }

    public void setWuxing(WuxingBean wuxing) {
        this.wuxing = wuxing;
    }

    /**
     * All four values, year through hour, are Strings set independently; nothing ties them
     * together or checks them.
     */
    public static class BaziBean {
        private String day;
        private String hour;
        private String month;
        private String year;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    public static class ShengxiaoBean {
        private String fear;
        private String like;
        private String tip;

        public String getFear() {
            return fear;
        }

        public void setFear(String fear) {
            this.fear = fear;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * WuxingBean holds its five values and tip as separate Strings; none is computed from the
     * others and each stays null until set.
     */
    public static class WuxingBean {
        private String huo;
        private String jin;
        private String mu;
        private String shui;
        private String tip;
        private String tu;

        public String getHuo() {
            return huo;
        }

        public void setHuo(String huo) {
            this.huo = huo;
        }

        public String getJin() {
            return jin;
        }

        public void setJin(String jin) {
            this.jin = jin;
        }

        public String getMu() {
            return mu;
        }

        public void setMu(String mu) {
            this.mu = mu;
        }

        public String getShui() {
            return shui;
        }

        public void setShui(String shui) {
            this.shui = shui;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTu() {
            return tu;
        }

        public void setTu(String tu) {
            this.tu = tu;
        }
    }
}
