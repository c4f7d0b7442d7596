/*
 * Wraps one xmingzi string, kept and returned as given; null until set.
 */
package com.lorbedex.ddb.bean;

public class xinBean {
    private String  xmingzi;

    public String getXmingzi() {
        return xmingzi;
    }

    public void setXmingzi(String xmingzi) {
        this.xmingzi = xmingzi;
    }
}
