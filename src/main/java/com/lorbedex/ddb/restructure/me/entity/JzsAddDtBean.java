/*
 * Mutable holder of one record: int babyid, id, relation and type, and a disease string.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class JzsAddDtBean {
    private int babyid;
    private String disease;
    private int id;
    /**
     * relation is an int; its meaning is not shown here, and it reads 0 when unset.
     */
    private int relation;
    private int type;

    public int getBabyid() {
        return babyid;
    }

    public void setBabyid(int babyid) {
        this.babyid = babyid;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
