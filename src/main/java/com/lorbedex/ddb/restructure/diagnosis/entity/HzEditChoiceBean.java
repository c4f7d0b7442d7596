/*
 * Carries six values: birthday, gestation, height, name and weight as text, and sex as an int. The
 * class does no parsing or checking, so any format rule for these values is left to the code that
 * fills or reads it.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class HzEditChoiceBean {
    private String birthday;
    private String gestation;
    private String height;
    private String name;
    /**
     * Because sex is an int, it reads 0 when never set rather than null.
     */
    private int sex;
    private String weight;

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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
