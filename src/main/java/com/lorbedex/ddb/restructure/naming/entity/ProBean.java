/*
 * Holds a string, a float and a color string in a mutable holder; unlike the sibling beans it does
 * not implement Serializable.
 */
package com.lorbedex.ddb.restructure.naming.entity;

public class ProBean {
    private String address;
    /**
     * pro is a primitive float that reads 0.0 until set.
     */
    private float pro;
    private String ColorStr;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getPro() {
        return pro;
    }

    public void setPro(float pro) {
        this.pro = pro;
    }

    public String getColorStr() {
        return ColorStr;
    }

    public void setColorStr(String colorStr) {
        // No "this." is needed because the field ColorStr differs in case from the parameter
        // colorStr.
        ColorStr = colorStr;
    }
}
