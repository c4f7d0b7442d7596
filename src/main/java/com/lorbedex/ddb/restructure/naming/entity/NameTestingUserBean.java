/*
 * Serializable set of five text properties: date, name, sex, surname and time. Every getter
 * returns the stored string, null when never set, and nothing checks format, so a date or time is
 * whatever text the caller supplied; Java serialization can carry an instance whole.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;

public class NameTestingUserBean implements Serializable {
    private String date;
    private String name;
    private String sex;
    private String surname;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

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
