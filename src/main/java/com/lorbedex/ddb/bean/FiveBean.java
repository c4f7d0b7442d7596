/*
 * Mutable data holder for a desc string plus a list of ConlistBean records, each of which groups
 * five sub-beans named tinage, renge, dige, waige and zongge. Four of the five sub-bean classes
 * declare the same fields num, shuxing, z_shuxing, jx and yy. TinageBean replaces shuxing with
 * x_shuxing, so code that reads all five the same way must treat it as a special case. All values
 * are strings and nothing is parsed, defaulted or checked; fields stay null until set, and getters
 * return the stored objects themselves.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class FiveBean {

    private String desc;
    /**
     * The list is stored and returned by reference, so edits made through getConlist change this
     * bean; an unset list is null, not empty.
     */
    private List<ConlistBean> conlist;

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
     * Each element holds one instance of each sub-bean type, and any of them may be null on its
     * own if never set, so readers must check every getter result before use.
     */
    public static class ConlistBean {

        private TinageBean tinage;
        private RengeBean renge;
        private DigeBean dige;
        private WaigeBean waige;
        /**
         * Each of the five references is set independently, so a record can carry zongge while the
         * other four are still null.
         */
        private ZonggeBean zongge;

        public TinageBean getTinage() {
            return tinage;
        }

        public void setTinage(TinageBean tinage) {
            this.tinage = tinage;
        }

        public RengeBean getRenge() {
            return renge;
        }

        public void setRenge(RengeBean renge) {
            this.renge = renge;
        }

        public DigeBean getDige() {
            return dige;
        }

        public void setDige(DigeBean dige) {
            this.dige = dige;
        }

        public WaigeBean getWaige() {
            return waige;
        }

        public void setWaige(WaigeBean waige) {
            this.waige = waige;
        }

        public ZonggeBean getZongge() {
            return zongge;
        }

        public void setZongge(ZonggeBean zongge) {
            this.zongge = zongge;
        }

        /**
         * The only sub-bean with x_shuxing in place of shuxing; there is no getShuxing here, so a
         * caller that uses getShuxing on the other four must call getX_shuxing for this one.
         */
        public static class TinageBean {

            /**
             * num is text rather than an int, so arithmetic or comparison needs an explicit parse,
             * which fails on empty or non-numeric content.
             */
            private String num;
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String yy;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }
        }

        /**
         * RengeBean, DigeBean, WaigeBean and ZonggeBean are structurally identical but share no
         * common supertype, so a helper written for one cannot take the others without overloads
         * or reflection.
         */
        public static class RengeBean {

            private String num;
            private String shuxing;
            /**
             * Accessors follow the field names literally, underscores included, giving
             * getZ_shuxing and setZ_shuxing rather than a camel-case form.
             */
            private String z_shuxing;
            private String jx;
            private String yy;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShuxing() {
                return shuxing;
            }

            public void setShuxing(String shuxing) {
                this.shuxing = shuxing;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }
        }

        /**
         * Same five string fields as RengeBean; changing a field here leaves the sibling classes
         * untouched.
         */
        public static class DigeBean {

            private String num;
            private String shuxing;
            private String z_shuxing;
            private String jx;
            private String yy;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShuxing() {
                return shuxing;
            }

            public void setShuxing(String shuxing) {
                this.shuxing = shuxing;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }
        }

        /**
         * Same five string fields as RengeBean and DigeBean, each null until its setter runs.
         */
        public static class WaigeBean {

            private String num;
            private String shuxing;
            private String z_shuxing;
            private String jx;
            private String yy;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShuxing() {
                return shuxing;
            }

            public void setShuxing(String shuxing) {
                this.shuxing = shuxing;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }
        }

        /**
         * Last of the five sub-beans held by ConlistBean, with the same fields as RengeBean; num
         * is again a string, so summing or comparing values needs parsing first.
         */
        public static class ZonggeBean {

            private String num;
            private String shuxing;
            private String z_shuxing;
            private String jx;
            private String yy;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getShuxing() {
                return shuxing;
            }

            public void setShuxing(String shuxing) {
                this.shuxing = shuxing;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }
        }
    }
}
