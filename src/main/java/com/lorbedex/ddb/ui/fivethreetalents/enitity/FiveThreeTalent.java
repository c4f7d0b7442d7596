/*
 * Mutable data holder for one name's results: the name text, a wuge group of five entries that
 * share one shape, and a sancai group of five strings. It carries no logic; each member is a
 * private field behind a plain getter and setter. Nested objects stay null until set, so a caller
 * chaining getters such as getWuge().getTiange().getNum() needs every level filled first.
 */
package com.lorbedex.ddb.ui.fivethreetalents.enitity;

/**
 * Created empty through the implicit no-argument constructor and filled field by field through
 * setters; nothing is checked on the way in.
 */
public class FiveThreeTalent {

    /**
     * Null until setName is called; stored exactly as given.
     */
    private String name;
    /**
     * Null until setWuge is called, so getWuge can return null.
     */
    private WugeBean wuge;
    /**
     * Null until setSancai is called, independent of wuge.
     */
    private SancaiBean sancai;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WugeBean getWuge() {
        return wuge;
    }

    public void setWuge(WugeBean wuge) {
        this.wuge = wuge;
    }

    public SancaiBean getSancai() {
        return sancai;
    }

    public void setSancai(SancaiBean sancai) {
        this.sancai = sancai;
    }

    /**
     * Holds five entries, tiange, renge, dige, zongge and waige, each typed by its own nested
     * class. The five classes have the same fields but share no supertype, so a field added to one
     * is not present on the others, and code cannot treat them through one common type. Declared
     * static, so it can be instantiated without a FiveThreeTalent instance.
     */
    public static class WugeBean {

        private TiangeBean tiange;
        private RengeBean renge;
        private DigeBean dige;
        private ZonggeBean zongge;
        private WaigeBean waige;

        public TiangeBean getTiange() {
            return tiange;
        }

        public void setTiange(TiangeBean tiange) {
            this.tiange = tiange;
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

        public ZonggeBean getZongge() {
            return zongge;
        }

        public void setZongge(ZonggeBean zongge) {
            this.zongge = zongge;
        }

        public WaigeBean getWaige() {
            return waige;
        }

        public void setWaige(WaigeBean waige) {
            this.waige = waige;
        }

        /**
         * One wuge entry: an int num plus four strings, z_shuxing, x_shuxing, xiang and jx, each
         * read and written only through its own accessor.
         */
        public static class TiangeBean {

            /**
             * Primitive int, so it is never null; it reads 0 until set, which can't be told apart
             * from a real 0.
             */
            private int num;
            /**
             * The underscore is part of the field name, so the accessors are getZ_shuxing and
             * getX_shuxing rather than camel case.
             */
            private String z_shuxing;
            private String x_shuxing;
            private String xiang;
            /**
             * Plain string with no fixed set of values enforced here.
             */
            private String jx;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

        }

        /**
         * Same five fields and accessors as TiangeBean, but a separate class, so an instance of
         * one can't be stored in a field typed as the other.
         */
        public static class RengeBean {

            /**
             * Reads 0 until set, as in TiangeBean.
             */
            private int num;
            private String z_shuxing;
            private String x_shuxing;
            private String xiang;
            private String jx;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

        }

        /**
         * Same shape as TiangeBean and RengeBean; kept as its own class for the dige slot.
         */
        public static class DigeBean {

            private int num;
            private String z_shuxing;
            private String x_shuxing;
            private String xiang;
            private String jx;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

        }

        /**
         * Same shape as the other wuge entries; fills the zongge slot of WugeBean.
         */
        public static class ZonggeBean {

            private int num;
            private String z_shuxing;
            private String x_shuxing;
            private String xiang;
            private String jx;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

        }

        /**
         * Same shape as the other wuge entries; fills the waige slot of WugeBean.
         */
        public static class WaigeBean {

            private int num;
            private String z_shuxing;
            private String x_shuxing;
            private String xiang;
            private String jx;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getZ_shuxing() {
                return z_shuxing;
            }

            public void setZ_shuxing(String z_shuxing) {
                this.z_shuxing = z_shuxing;
            }

            public String getX_shuxing() {
                return x_shuxing;
            }

            public void setX_shuxing(String x_shuxing) {
                this.x_shuxing = x_shuxing;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

        }
    }

    /**
     * Sancai group: five strings and no number, unlike the wuge entries; it is a sibling of
     * WugeBean, not part of it.
     */
    public static class SancaiBean {

        /**
         * Its own jx for the sancai group as a whole, separate from the jx carried by each wuge
         * entry.
         */
        private String jx;
        private String tiancai;
        private String dicai;
        private String rencai;
        /**
         * Last of the five strings; like the others it is null until set.
         */
        private String zonglun;

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public String getTiancai() {
            return tiancai;
        }

        public void setTiancai(String tiancai) {
            this.tiancai = tiancai;
        }

        public String getDicai() {
            return dicai;
        }

        public void setDicai(String dicai) {
            this.dicai = dicai;
        }

        public String getRencai() {
            return rencai;
        }

        public void setRencai(String rencai) {
            this.rencai = rencai;
        }

        public String getZonglun() {
            return zonglun;
        }

        public void setZonglun(String zonglun) {
            this.zonglun = zonglun;
        }
    }
}
