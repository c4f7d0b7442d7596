/*
 * Holds one int id, which getPos and setPos read and write. Both adapters store a record's getId
 * value through setPos before calling delData.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyJzsDelBean {

    /**
     * Defaults to zero until setPos is called.
     */
    int id;

    public int getPos() {
        return id;
    }

    public void setPos(int pos) {
        this.id = pos;
    }
}
