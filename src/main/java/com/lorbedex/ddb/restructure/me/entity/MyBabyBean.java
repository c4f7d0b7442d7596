/*
 * Holds one child's baby_id, birthday and name as plain strings; each accessor reads or writes its
 * field directly, with no checks, so any field stays null until it is set.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyBabyBean {
    private String baby_id;
    private String birthday;
    private String name;

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
