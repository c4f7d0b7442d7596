/*
 * Plain data holder for five string fields, each with a matching getter and setter that do no
 * validation or conversion.
 */
package com.lorbedex.ddb.voice.enity;

/**
 * Uses the implicit no-argument constructor, so every field reads as null until its setter is
 * called. The setters replace the stored reference as given, including null.
 */
public class Route {
    private String dashizongjie;
    private String bazimingpan;
    private String wuxingwangruo;
    private String shengxiaojihe;
    private String xingyunzhiao;

    public String getDashizongjie() {
        return dashizongjie;
    }

    public void setDashizongjie(String dashizongjie) {
        this.dashizongjie = dashizongjie;
    }

    public String getBazimingpan() {
        return bazimingpan;
    }

    public void setBazimingpan(String bazimingpan) {
        this.bazimingpan = bazimingpan;
    }

    public String getWuxingwangruo() {
        return wuxingwangruo;
    }

    public void setWuxingwangruo(String wuxingwangruo) {
        this.wuxingwangruo = wuxingwangruo;
    }

    public String getShengxiaojihe() {
        return shengxiaojihe;
    }

    public void setShengxiaojihe(String shengxiaojihe) {
        this.shengxiaojihe = shengxiaojihe;
    }

    public String getXingyunzhiao() {
        return xingyunzhiao;
    }

    public void setXingyunzhiao(String xingyunzhiao) {
        this.xingyunzhiao = xingyunzhiao;
    }
}
