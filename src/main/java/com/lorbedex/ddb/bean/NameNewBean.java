/*
 * Holds a set of string values plus a boolean gao and an int type as a mutable, serializable
 * JavaBean. Every getter returns exactly what its setter last stored, with no checks, trimming or
 * conversion, and a fresh instance reads null for the strings, false for gao and 0 for type.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and streams written before the change then fail to deserialize.
 */
public class NameNewBean implements Serializable {
    private String birthday;
    private String birthhour;
    private String familyname;
    private boolean gao;
    private String nametype;
    private String position;
    private String sex;
    private String sid;
    private String specific;
    /**
     * type is an int here, while NamePayParams keeps its type as a String, so moving a value
     * between the two needs an explicit conversion.
     */
    private int type;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public boolean isGao() {
        return gao;
    }

    public void setGao(boolean gao) {
        this.gao = gao;
    }

    public String getNametype() {
        return nametype;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSpecific() {
        return specific;
    }

    public void setSpecific(String specific) {
        this.specific = specific;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
