/*
 * Holds three independent lists of per-character records as plain mutable state, with a nested
 * Serializable class for each list's element type. Nothing is computed: callers fill the bean
 * through setters and read it back through getters. No method relates one list to another, so
 * their lengths and order are whatever the caller supplied.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming a field changes it, and forms serialized before the change no longer deserialize.
 */
public class FirstTestingBean implements Serializable {

    /**
     * Each list field starts as null and stays null until its setter is called, so readers must
     * handle a null list as well as an empty one.
     */
    private List<NamejiexiBean> namejiexi;

    private List<NamejieshiBean> namejieshi;

    private List<HanzijieshiBean> hanzijieshi;

    public List<NamejiexiBean> getNamejiexi() {
        return namejiexi;
    }

    /**
     * The given list is stored by reference, not copied; later changes the caller makes to that
     * list show through the getter, and changes made through the getter reach the caller's list.
     */
    public void setNamejiexi(List<NamejiexiBean> namejiexi) {
        this.namejiexi = namejiexi;
    }

    public List<NamejieshiBean> getNamejieshi() {
        return namejieshi;
    }

    public void setNamejieshi(List<NamejieshiBean> namejieshi) {
        this.namejieshi = namejieshi;
    }

    public List<HanzijieshiBean> getHanzijieshi() {
        return hanzijieshi;
    }

    public void setHanzijieshi(List<HanzijieshiBean> hanzijieshi) {
        this.hanzijieshi = hanzijieshi;
    }

    /**
     * Each nested element class must itself be Serializable, because serializing the outer bean
     * writes its list elements too, and a non-serializable element would raise
     * NotSerializableException.
     */
    public static class NamejieshiBean implements Serializable {
        private String zi;
        private String xmx;

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getXmx() {
            return xmx;
        }

        public void setXmx(String xmx) {
            this.xmx = xmx;
        }
    }

    public static class NamejiexiBean implements Serializable {
        private String zi;
        private String fanti;
        private String py;
        /**
         * An int defaults to 0, so an unset bihua reads the same as an explicit 0.
         */
        private int bihua;
        private String wuxing;

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getFanti() {
            return fanti;
        }

        public void setFanti(String fanti) {
            this.fanti = fanti;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public int getBihua() {
            return bihua;
        }

        public void setBihua(int bihua) {
            this.bihua = bihua;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }
    }

    /**
     * Shares zi, py, fanti, bihua and wuxing with NamejiexiBean but is a separate type with no
     * conversion between the two; bushou and xiangjie exist only here.
     */
    public static class HanzijieshiBean implements Serializable {
        private String zi;
        private String py;
        private String fanti;
        private int bihua;
        private String bushou;
        private String wuxing;
        private String xiangjie;

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }

        public String getFanti() {
            return fanti;
        }

        public void setFanti(String fanti) {
            this.fanti = fanti;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public int getBihua() {
            return bihua;
        }

        public void setBihua(int bihua) {
            this.bihua = bihua;
        }

        public String getBushou() {
            return bushou;
        }

        public void setBushou(String bushou) {
            this.bushou = bushou;
        }

        public String getXiangjie() {
            return xiangjie;
        }

        public void setXiangjie(String xiangjie) {
            this.xiangjie = xiangjie;
        }
    }
}
