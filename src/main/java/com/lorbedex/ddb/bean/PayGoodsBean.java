/*
 * Pairs an attribute_id with its attribute_text as two strings, each returned exactly as set and
 * null until its setter runs; nothing links or checks the two.
 */
package com.lorbedex.ddb.bean;

public class PayGoodsBean {

    private String attribute_id;
    private String attribute_text;

    public String getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(String attribute_id) {
        this.attribute_id = attribute_id;
    }

    public String getAttribute_text() {
        return attribute_text;
    }

    public void setAttribute_text(String attribute_text) {
        this.attribute_text = attribute_text;
    }
}
