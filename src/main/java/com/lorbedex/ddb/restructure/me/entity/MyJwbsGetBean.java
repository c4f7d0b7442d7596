package com.lorbedex.ddb.restructure.me.entity;

/**
 * A mutable holder for three int values: cate, babyid and type. Each is read and written through
 * its own getter and setter, and an unset value stays zero.
 */
public class MyJwbsGetBean {

    private int cate;
    private int babyid;
    private int type;

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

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
