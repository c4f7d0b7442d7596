/*
 * Holds the fields of a profile save: the same names, birthday, height, weight and sex as
 * ModifyBean, plus id, sid, imgRoute and yun. It has no headimg, is_update or week. Copying from a
 * ModifyBean is therefore done field by field, and those three fields have no place here.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class ModifySaveBean {
    private String baby_alias;
    private String baby_name;
    private String birthday;
    private String height;
    /**
     * id and sid are both strings, and nothing in this class ties one to the other.
     */
    private String id;
    private String imgRoute;
    /**
     * An int like ModifyBean's sex, so the value copies across without conversion.
     */
    private int sex;
    private String sid;
    private String weight;
    private String yun;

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

    public String getImgRoute() {
        return imgRoute;
    }

    public void setImgRoute(String imgRoute) {
        this.imgRoute = imgRoute;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getYun() {
        return yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }
}
