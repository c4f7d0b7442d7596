/*
 * Wraps a single ShenBean whose field names match the keys of the shen object in the sample above;
 * shen is null until set.
 */
package com.lorbedex.ddb.bean;

public class ScreenKBean {
    /**
     * shen : {"xing":"副神","xi":"貴人,金匱,八座,天官,月德合","yong":"天德貴人,天德合,月空,天轉"}
     */

    private ShenBean shen;

    public ShenBean getShen() {
        return shen;
    }

    public void setShen(ShenBean shen) {
        this.shen = shen;
    }

    public static class ShenBean {
        /**
         * xing : 副神
         * xi : 貴人,金匱,八座,天官,月德合
         * yong : 天德貴人,天德合,月空,天轉
         */

        private String xing;//需要用到数据就这三条
        /**
         * Per the sample, xi holds several names in one comma-separated string; split(",") on it
         * yields five entries, and the same on yong yields four.
         */
        private String xi;
        private String yong;

        public String getXing() {
            return xing;
        }

        public void setXing(String xing) {
            this.xing = xing;
        }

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
