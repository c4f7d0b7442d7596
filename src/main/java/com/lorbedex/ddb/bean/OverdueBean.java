/*
 * Holds eight string fields for one entry, each with one getter and one setter and no other
 * behavior. It implements Serializable and every field is a String, so Java serialization can
 * write an instance without extra code. PlanBean and RecentBean declare the same eight fields but
 * share no type with this class, so values must be copied field by field between them.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

public class OverdueBean implements Serializable {


    private String id;
    private String immid;
    private String babyid;
    private String plantime;
    private String vactime;
    private String name;
    private String num;
    private String no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImmid() {
        return immid;
    }

    public void setImmid(String immid) {
        this.immid = immid;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getPlantime() {
        return plantime;
    }

    public void setPlantime(String plantime) {
        this.plantime = plantime;
    }

    public String getVactime() {
        return vactime;
    }

    public void setVactime(String vactime) {
        this.vactime = vactime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
