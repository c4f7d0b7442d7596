/*
 * Groups a name's string parts and two nested structures into one Serializable bean. WugeBean
 * holds five nested records that share one shape: an int num and four strings. SancaiBean holds
 * four strings and a list of title/content pairs. All values arrive through setters exactly as
 * given. No method computes num, splits name into name_x and name_m, or fills nameArr and nameNum,
 * so every relation among them depends on the caller.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Changing any
 * field here or in a nested class alters it and stops earlier serialized forms from deserializing.
 */
public class ThirdTestingBean implements Serializable {

    private WugeBean wuge;
    private String name;
    private SancaiBean sancai;
    /**
     * nameNum holds boxed Integers, so elements may be null, and unboxing such an element to int
     * throws NullPointerException. Nothing keeps its length equal to nameArr's.
     */
    private List<Integer> nameNum;
    private List<String> nameArr;
    /**
     * name_x and name_m are stored beside name with no check that they combine to it.
     */
    private String name_x;
    private String name_m;

    public String getName_x() {
        return name_x;
    }

    public void setName_x(String name_x) {
        this.name_x = name_x;
    }

    public String getName_m() {
        return name_m;
    }

    public void setName_m(String name_m) {
        this.name_m = name_m;
    }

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

    public List<Integer> getNameNum() {
        return nameNum;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through getNameNum.
     */
    public void setNameNum(List<Integer> nameNum) {
        this.nameNum = nameNum;
    }

    public List<String> getNameArr() {
        return nameArr;
    }

    public void setNameArr(List<String> nameArr) {
        this.nameArr = nameArr;
    }

    /**
     * Its five fields have five distinct types with identical fields. The types are not
     * interchangeable, so a TiangeBean cannot be passed to setRenge, and a change to one class's
     * fields does not carry over to the others.
     */
    public static class WugeBean implements Serializable {
        private TiangeBean tiange;
        private RengeBean renge;
        private DigeBean dige;
        private ZonggeBean zongge;
        private WaigeBean waige;

        /**
         * Returns null until setTiange is called; each of the five slots is independent, so any
         * subset may be null.
         */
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

        public static class TiangeBean implements Serializable {

            /**
             * num is a primitive int that defaults to 0, so an unset num cannot be told apart from
             * an explicit 0.
             */
            private int num;
            /**
             * The accessors keep the underscore, so the property names are x_shuxing and
             * z_shuxing.
             */
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String xiang;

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
         * Same fields and accessors as TiangeBean; a field added to one of the five classes must
         * be added to each of the others if they are to stay alike.
         */
        public static class RengeBean implements Serializable {

            private int num;
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String xiang;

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
         * The same shape again: num defaults to 0 and the strings to null until set.
         */
        public static class DigeBean implements Serializable {

            private int num;
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String xiang;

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
         * Nothing here ties this num to the other four num values; any sum or relation among them
         * must be computed and set by the caller.
         */
        public static class ZonggeBean implements Serializable {

            private int num;
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String xiang;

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
         * Last of the five same-shaped records; like the others it must stay Serializable, since
         * serializing WugeBean writes all five.
         */
        public static class WaigeBean implements Serializable {

            private int num;
            private String x_shuxing;
            private String z_shuxing;
            private String jx;
            private String xiang;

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
     * tiancai, dicai and rencai are plain strings with no check against the WugeBean values. The
     * jx here is separate from the jx in each WugeBean record.
     */
    public static class SancaiBean implements Serializable {

        private String tiancai;
        private String dicai;
        private String rencai;
        /**
         * zonglun starts null and holds the list passed to setZonglun by reference; an empty list
         * and a never-set list are distinct states.
         */
        private List<ZonglunBean> zonglun;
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

        public List<ZonglunBean> getZonglun() {
            return zonglun;
        }

        public void setZonglun(List<ZonglunBean> zonglun) {
            this.zonglun = zonglun;
        }

        /**
         * Each entry pairs a title with its content. Both start null and neither is required, so
         * an entry may have a title without content.
         */
        public static class ZonglunBean implements Serializable {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
