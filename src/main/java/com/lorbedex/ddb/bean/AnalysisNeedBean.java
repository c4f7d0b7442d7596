/*
 * Holds five String values (name, sex, specific_date, surname, time) behind plain getters and
 * setters that store and return each value unchanged, with no checks, defaults or conversion.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * Java serialization can write every field because each one is a String. Each field stays null
 * until its setter runs.
 */
public class AnalysisNeedBean implements Serializable {
    private String name;
    private String sex;
    private String specific_date;
    private String surname;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSpecific_date() {
        return specific_date;
    }

    public void setSpecific_date(String specific_date) {
        this.specific_date = specific_date;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
