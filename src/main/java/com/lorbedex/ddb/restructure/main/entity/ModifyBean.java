/*
 * Holds the baby's profile as read for editing. Names, birthday, image, height, weight and week
 * are strings, and sex and is_update are ints. Nothing is parsed or checked here, so height and
 * weight keep whatever text they were given, and any numeric use needs parsing by the caller.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class ModifyBean {
    private String baby_alias;
    private String baby_name;
    private String birthday;
    private String headimg;
    private String height;
    /**
     * A raw int that reads as 0 when unset.
     */
    private int is_update;
    /**
     * An int code with no values defined in this class.
     */
    private int sex;
    private String week;
    private String weight;

    public String getBaby_alias() {
        return baby_alias;
    }

    public void setBaby_alias(String baby_alias) {
        this.baby_alias = baby_alias;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
