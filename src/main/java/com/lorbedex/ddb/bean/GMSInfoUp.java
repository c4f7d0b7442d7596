/*
 * Holds one record of form-style values as mutable fields, mostly free text plus three lists, and
 * travels through Java serialization because both it and its nested StateExction implement
 * Serializable. There is no logic. Each setter stores exactly what it is given, and each getter
 * hands back that same value. Callers therefore fill an instance field by field and read it back
 * later. No field is checked, trimmed or defaulted, so anything never set reads as null.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape. Adding, removing or retyping a field changes that value and makes previously serialized
 * instances unreadable.
 */
public class GMSInfoUp implements Serializable {
    private String a_shi;
    private String addr;
    private String b_name;
    /**
     * babyStatus and family hold lists of strings. Writing this object through Java serialization
     * also requires the actual List implementation stored here to be serializable, which the
     * declared List type does not by itself ensure.
     */
    private List<String> babyStatus;
    private String babyWei;
    private String babyWeiDay;
    private String birth;
    private String bornStatus;
    private String bornTime;
    private String f_name;
    private List<String> family;
    private String fatherAge;
    private String foodTime;
    private String m_name;
    private String milk;
    private String motherAge;
    private String motherWei;
    private String motherWeiDay;
    private String phone;
    private String sex;
    /**
     * Each element carries desc, id, pic1 and pic2. The element type implements Serializable, so
     * the list contents can be written along with the outer object.
     */
    private List<GMSInfoUp.StateExction> state;
    private String weiyang;
    private String workEnv;
    private String workStatus;
    private String zhixi;
    /**
     * uid is stored like every other field, with no check that it was set, so code that relies on
     * it must test for null itself.
     */
    private String uid;

    public String getA_shi() {
        return a_shi;
    }

    public void setA_shi(String a_shi) {
        this.a_shi = a_shi;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public List<String> getBabyStatus() {
        return babyStatus;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Later changes the caller makes to
     * that list show up through getBabyStatus, and changes made through the getter show up for the
     * caller.
     */
    public void setBabyStatus(List<String> babyStatus) {
        this.babyStatus = babyStatus;
    }

    public String getBabyWei() {
        return babyWei;
    }

    public void setBabyWei(String babyWei) {
        this.babyWei = babyWei;
    }

    public String getBabyWeiDay() {
        return babyWeiDay;
    }

    public void setBabyWeiDay(String babyWeiDay) {
        this.babyWeiDay = babyWeiDay;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getBornStatus() {
        return bornStatus;
    }

    public void setBornStatus(String bornStatus) {
        this.bornStatus = bornStatus;
    }

    public String getBornTime() {
        return bornTime;
    }

    public void setBornTime(String bornTime) {
        this.bornTime = bornTime;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public List<String> getFamily() {
        return family;
    }

    public void setFamily(List<String> family) {
        this.family = family;
    }

    public String getFatherAge() {
        return fatherAge;
    }

    public void setFatherAge(String fatherAge) {
        this.fatherAge = fatherAge;
    }

    public String getFoodTime() {
        return foodTime;
    }

    public void setFoodTime(String foodTime) {
        this.foodTime = foodTime;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getMilk() {
        return milk;
    }

    public void setMilk(String milk) {
        this.milk = milk;
    }

    public String getMotherAge() {
        return motherAge;
    }

    public void setMotherAge(String motherAge) {
        this.motherAge = motherAge;
    }

    public String getMotherWei() {
        return motherWei;
    }

    public void setMotherWei(String motherWei) {
        this.motherWei = motherWei;
    }

    public String getMotherWeiDay() {
        return motherWeiDay;
    }

    public void setMotherWeiDay(String motherWeiDay) {
        this.motherWeiDay = motherWeiDay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<GMSInfoUp.StateExction> getState() {
        return state;
    }

    /**
     * Follows the same reference rule as the other list setters. Passing null clears the field,
     * and an empty list stays empty rather than becoming null.
     */
    public void setState(List<GMSInfoUp.StateExction> state) {
        this.state = state;
    }

    public String getWeiyang() {
        return weiyang;
    }

    public void setWeiyang(String weiyang) {
        this.weiyang = weiyang;
    }

    public String getWorkEnv() {
        return workEnv;
    }

    public void setWorkEnv(String workEnv) {
        this.workEnv = workEnv;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getZhixi() {
        return zhixi;
    }

    public void setZhixi(String zhixi) {
        this.zhixi = zhixi;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested type, so it has no link to an outer GMSInfoUp instance and can be created and
     * serialized on its own.
     */
    public static class StateExction implements Serializable {
        private String desc;
        private String id;
        private String pic1;
        private String pic2;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }
    }
}
