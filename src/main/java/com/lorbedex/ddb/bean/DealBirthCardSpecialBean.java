/*
 * Wraps a single string, etip, with a plain getter and setter.
 */
package com.lorbedex.ddb.bean;

public class DealBirthCardSpecialBean {
    private String etip;

    public String getEtip() {
        return etip;
    }

    public void setEtip(String etip) {
        this.etip = etip;
    }
}
