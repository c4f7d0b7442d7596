/*
 * Holds seven String fields of a baby's details, each with a plain getter and setter. They are a
 * subset of VaccineBabyBean's fields, without head_img or the three ym_ fields.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineBabyTbBean {
    private String address;
    private String birthday;
    private String f_name;
    private String m_name;
    private String name;
    /**
     * sex is a String here as in VaccineBabyBean, so values copy between the two without
     * conversion.
     */
    private String sex;
    private String weight;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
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
