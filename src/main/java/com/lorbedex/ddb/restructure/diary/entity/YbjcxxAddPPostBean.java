/*
 * Extends UnifiedBean with an int id plus the same eight fields, with the same types, as
 * YbjcxxAddGetDataBean.InfoBean, so a loaded record can be copied across and sent back with its
 * id. Accessors store and return values unchanged.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class YbjcxxAddPPostBean extends UnifiedBean {
    private String alias_name;
    private String birthday;
    private String birthtime;
    private String blood_type;
    private String height;
    /**
     * A primitive, so an unset id is 0 rather than null.
     */
    private int id;
    private String name;
    /** 0 when unchosen is sent as null; 1 or 2 otherwise. */
    private Integer sex;
    /**
     * Text, like height; no numeric format is enforced here.
     */
    private String weight;

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthtime() {
        return birthtime;
    }

    public void setBirthtime(String birthtime) {
        this.birthtime = birthtime;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        // Accepts null, which the Integer type allows and an int field would not.
        this.sex = sex;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
