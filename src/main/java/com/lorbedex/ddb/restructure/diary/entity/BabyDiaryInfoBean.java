/*
 * Carries one diary baby's details: alias_name, name, birthday, pre_birthday, relation and an int
 * sex, on top of what UnifiedBean adds. It implements Serializable and only stores and returns the
 * values it is given.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;
import java.io.Serializable;

public class BabyDiaryInfoBean extends UnifiedBean implements Serializable {
    private String alias_name;
    private String birthday;
    private String name;
    private String pre_birthday;
    private String relation;
    /**
     * An int code that is 0 until set; no values are checked here.
     */
    private int sex;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPre_birthday() {
        return pre_birthday;
    }

    public void setPre_birthday(String pre_birthday) {
        this.pre_birthday = pre_birthday;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
