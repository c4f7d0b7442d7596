/*
 * Carries eleven string properties, each in a private field with a plain getter and setter and no
 * checks or conversions. A field stays null until its setter runs. Any string, including an empty
 * one, is stored exactly as given.
 */
package com.lorbedex.ddb.bean;

public class CardBean {
    /**
     * Width and height are strings, not numbers, so a caller must parse them before doing layout
     * maths with them. Nothing here checks that they are numeric.
     */
    private String width;
    private String height;
    private String vipid;
    private String vipimg;
    /**
     * vipmoney is also a string, so no arithmetic, rounding or currency handling happens in this
     * class.
     */
    private String vipmoney;
    private String viptest;
    private String viptcolor;
    private String vipycolor;

    /**
     * These three fields are declared apart from the rest but behave the same way: plain storage
     * with no default other than null.
     */
    private String vipjiantou;
    private String vipwendi;
    private String viptype;

    /**
     * Returns the stored reference as is, which is null if setWidth was never called or was called
     * with null.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVipjiantou() {
        return vipjiantou;
    }

    public void setVipjiantou(String vipjiantou) {
        this.vipjiantou = vipjiantou;
    }

    public String getVipwendi() {
        return vipwendi;
    }

    public void setVipwendi(String vipwendi) {
        this.vipwendi = vipwendi;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public String getVipmoney() {
        return vipmoney;
    }

    public void setVipmoney(String vipmoney) {
        this.vipmoney = vipmoney;
    }

    public String getVipimg() {
        return vipimg;
    }

    public void setVipimg(String vipimg) {
        this.vipimg = vipimg;
    }

    public String getViptest() {
        return viptest;
    }

    public void setViptest(String viptest) {
        this.viptest = viptest;
    }

    public String getViptcolor() {
        return viptcolor;
    }

    public void setViptcolor(String viptcolor) {
        this.viptcolor = viptcolor;
    }

    public String getViptype() {
        return viptype;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getVipycolor() {
        return vipycolor;
    }

    public void setVipycolor(String vipycolor) {
        this.vipycolor = vipycolor;
    }
}
