/*
 * Holds a score, kept as text, and a list of CultureBean entries, each giving a zi with its pinyin
 * and wuxing strings. The list is stored and returned by reference and is null until set.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class NameTestingHeadBean {
    private List<CultureBean> culture;
    private String score;

    public List<CultureBean> getCulture() {
        return culture;
    }

    public void setCulture(List<CultureBean> culture) {
        this.culture = culture;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Static nested, so entries can be built alone and added to the list.
     */
    public static class CultureBean {
        private String pinyin;
        private String wuxing;
        private String zi;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }
    }
}
