/*
 * Has the same single etip field as DealBirthCardSpecialBean, but is a separate type.
 */
package com.lorbedex.ddb.bean;

public class DealBirthCardSpecialResBean {
    private String etip;

    public String getEtip() {
        return etip;
    }

    public void setEtip(String etip) {
        this.etip = etip;
    }
}
