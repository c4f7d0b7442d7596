/*
 * Holds a baby's details in twelve mutable fields with plain getters and setters. The setters do
 * no checks, so any value, null included, is stored as given, and every String stays null until
 * set.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineAddBabyBean {
    private String address;
    /**
     * baby_id is an int, so it reads 0 until set, and a bean filled without an id looks the same
     * as one whose id is 0.
     */
    private int baby_id;
    private String birthday;
    private String f_name;
    private String head_img;
    private String m_name;
    private String name;
    /**
     * sex is an int here, while VaccineBabyBean and VaccineBabyTbBean keep it as a String, so
     * copying between them needs a conversion in one direction or the other.
     */
    private int sex;
    /**
     * weight and birthday are plain Strings; this class enforces no unit, format or range for
     * them.
     */
    private String weight;
    private String ym_no;
    /**
     * ym_no, ym_time and ym_unit are Strings stored as given, with no link between them enforced
     * here.
     */
    private String ym_time;
    private String ym_unit;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public String getYm_no() {
        return ym_no;
    }

    public void setYm_no(String ym_no) {
        this.ym_no = ym_no;
    }

    public String getYm_time() {
        return ym_time;
    }

    public void setYm_time(String ym_time) {
        this.ym_time = ym_time;
    }

    public String getYm_unit() {
        return ym_unit;
    }

    public void setYm_unit(String ym_unit) {
        this.ym_unit = ym_unit;
    }
}
