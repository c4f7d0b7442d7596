/*
 * A plain mutable data holder with no logic: NameViewEntity keeps three strings, two lists and one
 * instance each of WugeBean and SancaiBean, and WugeBean in turn holds one instance each of five
 * small beans. Every getter returns its field as stored and every setter overwrites it, so the
 * objects carry only what a caller puts in them. Nothing validates, copies or links the values:
 * fields stay null, or 0 for num, until set, and no member checks that the lists match the length
 * of name.
 */
package com.lorbedex.ddb.ui.fivethreetalents.nameview;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance; all state then comes through the setters.
 */
public class NameViewEntity {

    private String name_m;
    private String name_x;
    private String name;
    /**
     * Null until setWuge is called; getWuge hands out that same instance, so a caller that changes
     * it changes this entity's state.
     */
    private WugeBean wuge;
    private SancaiBean sancai;
    /**
     * Stored by reference: setNameArr keeps the caller's list itself, so later edits to that list
     * show through getNameArr, and null is accepted.
     */
    private List<String> nameArr;
    /**
     * Boxed Integer elements, so the list can hold null entries; like nameArr it is stored as
     * given, and nothing here ties its length to name.
     */
    private List<Integer> nameNum;


    public String getName_m() {
        return name_m;
    }

    public void setName_m(String name_m) {
        this.name_m = name_m;
    }

    public String getName_x() {
        return name_x;
    }

    public void setName_x(String name_x) {
        this.name_x = name_x;
    }


    /**
     * name, name_m and name_x are independent strings; setting one updates neither the others nor
     * nameArr.
     */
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

    public List<String> getNameArr() {
        return nameArr;
    }

    public void setNameArr(List<String> nameArr) {
        this.nameArr = nameArr;
    }

    public List<Integer> getNameNum() {
        return nameNum;
    }

    public void setNameNum(List<Integer> nameNum) {
        this.nameNum = nameNum;
    }



    /**
     * Declared static, so a WugeBean can be created without an outer NameViewEntity; it only
     * groups the five beans below, each reachable through its own getter and null until set.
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
         * TiangeBean, RengeBean, DigeBean, ZonggeBean and WaigeBean declare the same five fields
         * with the same accessors but share no supertype, so code handling them must name each
         * class, and a change to one shape has to be repeated in the other four by hand.
         */
        public static class TiangeBean {

            /**
             * A primitive int, so an instance whose setNum was never called reports 0, and a value
             * deliberately set to 0 cannot be told apart from an unset one.
             */
            private int num;
            private String jx;
            private String xiang;
            private String z_shuxing;
            private String x_shuxing;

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

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }
        }

        /**
         * A field-for-field copy of TiangeBean: the same five fields and pass-through accessors,
         * with num defaulting to 0.
         */
        public static class RengeBean {

            private int num;
            private String jx;
            private String xiang;
            private String z_shuxing;
            private String x_shuxing;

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

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }
        }

        /**
         * Same shape as TiangeBean; like the others it is static and can be built on its own.
         */
        public static class DigeBean {

            private int num;
            private String jx;
            private String xiang;
            private String z_shuxing;
            private String x_shuxing;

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

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }
        }

        /**
         * Same shape again; nothing here relates its num to the num values of the other four
         * beans.
         */
        public static class ZonggeBean {

            private int num;
            private String jx;
            private String xiang;
            private String z_shuxing;
            private String x_shuxing;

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

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }
        }

        /**
         * Last of the five copies; its strings default to null, like those of the other four.
         */
        public static class WaigeBean {

            private int num;
            private String jx;
            private String xiang;
            private String z_shuxing;
            private String x_shuxing;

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

            public String getJx() {
                return jx;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public String getXiang() {
                return xiang;
            }

            public void setXiang(String xiang) {
                this.xiang = xiang;
            }
        }
    }

    /**
     * Also static and independent of WugeBean: five strings and no numeric field, so every value
     * defaults to null rather than 0.
     */
    public static class SancaiBean {

        private String tiancai;
        private String dicai;
        private String rencai;
        private String zonglun;
        /**
         * jx is the only field name SancaiBean shares with the five WugeBean members; the two
         * kinds of bean are otherwise unrelated.
         */
        private String jx;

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
