/*
 * Mutable holder of one record: int babyid, cate, id and type, and the disease and diseasetime
 * strings.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class JwbsAddBean {
    /**
     * All four int fields read 0 when unset, so 0 and a missing value look the same.
     */
    private int babyid;
    private int cate;
    private String disease;
    private String diseasetime;
    private int id;
    private int type;

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDiseasetime() {
        return diseasetime;
    }

    public void setDiseasetime(String diseasetime) {
        this.diseasetime = diseasetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
