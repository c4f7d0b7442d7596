/*
 * Holds one result as two nested objects and a string: a NameBean of four strings, a ShenBean of
 * two strings, and analysis. The outer getters return the nested objects themselves, so a caller
 * reads, for example, getName().getZi(). It must check getName() for null first, since name stays
 * null until setName runs. Nothing here parses or validates any of the text.
 */
package com.lorbedex.ddb.bean;

/**
 * 起名查询
 */

public class QueryBean {


    /**
     * name : {"zi":"铭","wuxing":"金","ftbihua":"47画(第二格为3画为大凶)","fantione":"这数字也是凶数，从中逃出许多不如意的事，健 康、运气一点都不好，常有不如新不利的事故伤灾发生，此数不论是大运或移行、均不利走 入可称做有为的时候，并容易突然发生悲惨的遭遇，是时常不安，不得栖身的数字。"}
     * shen : {"xi":"木","yong":"火"}
     * analysis : 因具显示水,日后以多迁动为吉运,诸事大多亨通，盖宜于商海发展，此名由于木冲命土障碍事业运势大凶。
     */

    private NameBean name;
    private ShenBean shen;
    /**
     * Plain text, stored apart from the two nested objects and not built from them.
     */
    private String analysis;

    public ShenBean getShen() {
        return shen;
    }

    public void setShen(ShenBean shen) {
        this.shen = shen;
    }

    public NameBean getName() {
        return name;
    }

    public void setName(NameBean name) {
        this.name = name;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    /**
     * Static nested class with four independent strings; it can be built and filled on its own and
     * then attached with setName.
     */
    public static class NameBean {
        /**
         * zi : 铭
         * wuxing : 金
         * ftbihua : 47画(第二格为3画为大凶)
         * fantione : 这数字也是凶数，从中逃出许多不如意的事，健 康、运气一点都不好，常有不如新不利的事故伤灾发生，此数不论是大运或移行、均不利走 入可称做有为的时候，并容易突然发生悲惨的遭遇，是时常不安，不得栖身的数字。
         */

        private String zi;
        private String wuxing;
        private String ftbihua;
        private String fantione;

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public String getFtbihua() {
            return ftbihua;
        }

        public void setFtbihua(String ftbihua) {
            this.ftbihua = ftbihua;
        }

        public String getFantione() {
            return fantione;
        }

        public void setFantione(String fantione) {
            this.fantione = fantione;
        }
    }

    /**
     * Static nested class holding two strings, xi and yong, attached through setShen; neither
     * value is derived from the other.
     */
    public static class ShenBean {
        /**
         * xi : 木
         * yong : 火
         */

        private String xi;
        private String yong;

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
    }
}
