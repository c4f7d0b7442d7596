/*
 * Mutable holder of one baby profile: a String id, birthday, gestation, height, weight, sex,
 * picture and name, plus the isSelect flag. It has no logic. Every getter returns the last value
 * set, or null for strings and 0 for the int when nothing was set.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class AddBabySyncBean {
    /**
     * The measurements and dates are strings, so whatever text is given is stored without
     * checking.
     */
    private String birthday;
    private String gestation;
    private String height;
    private String id;
    private String img;
    /**
     * isSelect is 0 until set.
     */
    private int isSelect;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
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
