/*
 * A mutable holder for two int values, babyid and type. Each has a getter and setter and defaults
 * to zero until set.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class JzsAddGetBean {

    private int babyid;
    private int type;

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
