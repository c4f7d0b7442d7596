/*
 * Wraps one xming string, kept and returned as given; null until set.
 */
package com.lorbedex.ddb.bean;

public class TextPsyBean {
    private String  xming;

    public String getXming() {
        return xming;
    }

    public void setXming(String xming) {
        this.xming = xming;
    }
}
