/*
 * Holds a single int id, 0 until set.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class HzDataBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
