/*
 * Mutable holder of a baby profile's starting values: name, sex, birthday, gestation, height,
 * weight and a head picture string, all strings with no logic. An unset field reads null.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class BabyInitializationBean {
    private String birthday;
    private String gestation;
    /**
     * head_img is kept as given; this class neither loads nor checks it.
     */
    private String head_img;
    private String height;
    private String name;
    private String sex;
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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
