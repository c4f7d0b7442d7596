/*
 * Mutable holder of one record with a String id, name, birthday and gestation, and int sex and
 * type. It has no logic.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class AddHzSyncBean {
    private String birthday;
    private String gestation;
    private String id;
    private String name;
    /**
     * sex and type are ints, unlike the String sex of the other profile holders, and read 0 until
     * set.
     */
    private int sex;
    private int type;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGestation() {
        return gestation;
    }

    public void setGestation(String gestation) {
        this.gestation = gestation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
