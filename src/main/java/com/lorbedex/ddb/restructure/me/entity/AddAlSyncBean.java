/*
 * Mutable holder of one profile record with no logic: each getter returns the last value set, or
 * null or 0 if none was. It carries measurements, birthday, sex, the picture string, the
 * identifiers patient_id and user_baby_public_id, and the two int flags isSelect and is_binding.
 * Field names with underscores are kept exactly as written.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class AddAlSyncBean {
    /**
     * Birthday, gestation, height and weight are all strings, so no parsing or range check happens
     * here and any text is kept as given.
     */
    private String birthday;
    private String gestation;
    private String height;
    private String img;
    /**
     * Unset int fields read 0, so a fresh object reports isSelect 0 and is_binding 0.
     */
    private int isSelect;
    private int is_binding;
    private String name;
    /**
     * The two identifiers are strings, so a numeric id such as 42 is stored as "42".
     */
    private String patient_id;
    private String sex;
    private String user_baby_public_id;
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

    public int getIs_binding() {
        return is_binding;
    }

    public void setIs_binding(int is_binding) {
        this.is_binding = is_binding;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_baby_public_id() {
        return user_baby_public_id;
    }

    public void setUser_baby_public_id(String user_baby_public_id) {
        this.user_baby_public_id = user_baby_public_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
