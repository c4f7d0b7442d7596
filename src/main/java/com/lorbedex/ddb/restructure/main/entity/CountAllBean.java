/*
 * Holds a single int count, zero until set.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class CountAllBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
