/*
 * Collects a set of inputs in one object: string identifiers (sid, doctor_id, coupon_id, baby_id,
 * doctor_type, taocan_id, order_id), free text content, the int fields type, pay_type, is_sick and
 * is_allergy with their text fields, the jzbs pair, and a list of File objects. It only stores
 * values. Nothing here reads the files, validates an id, or links a flag to its text, so a caller
 * must set each related field itself.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.io.File;
import java.util.List;

public class TwInformationPayBean {

    private int type;
    private String sid;
    /**
     * Identifiers here are Strings, unlike the int ids in PayCallPostBean, so they default to null
     * and may hold any text, including an empty string.
     */
    private String doctor_id;
    private String coupon_id;
    private String baby_id;
    private String doctor_type;
    private String taocan_id;
    private String content;
    private String order_id;
    private int pay_type;
    /**
     * Paired by name with is_allergy, but setIs_allergy and setAllergy_conent are independent, so
     * a 0 flag can coexist with text.
     */
    private String allergy_conent;
    /**
     * int flag defaulting to 0; sick_content is set separately and is not cleared when is_sick
     * changes.
     */
    private int is_sick;
    private String sick_content;
    private int is_allergy;
    /**
     * Holds File references only. The bean opens or checks none of them, so a File may name a path
     * that does not exist. getList returns the stored list itself.
     */
    private List<File> list;
    private int jzbsType;// 就诊标识
    private String jzbsStr;// 就诊标识描述

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDoctor_type() {
        return doctor_type;
    }

    public void setDoctor_type(String doctor_type) {
        this.doctor_type = doctor_type;
    }

    public String getTaocan_id() {
        return taocan_id;
    }

    public void setTaocan_id(String taocan_id) {
        this.taocan_id = taocan_id;
    }

    /**
     * Defaults to 0; jzbsStr is not derived from it and must be set on its own.
     */
    public int getJzbsType() {
        return jzbsType;
    }

    public void setJzbsType(int jzbsType) {
        this.jzbsType = jzbsType;
    }

    public String getJzbsStr() {
        return jzbsStr;
    }

    public void setJzbsStr(String jzbsStr) {
        this.jzbsStr = jzbsStr;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(String baby_id) {
        this.baby_id = baby_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * getPay_type and setPay_type are split by the allergy accessors, but both use the single
     * pay_type field.
     */
    public int getPay_type() {
        return pay_type;
    }

    public String getAllergy_conent() {
        return allergy_conent;
    }

    public void setAllergy_conent(String allergy_conent) {
        this.allergy_conent = allergy_conent;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public int getIs_sick() {
        return is_sick;
    }

    public void setIs_sick(int is_sick) {
        this.is_sick = is_sick;
    }

    public String getSick_content() {
        return sick_content;
    }

    public void setSick_content(String sick_content) {
        this.sick_content = sick_content;
    }

    public int getIs_allergy() {
        return is_allergy;
    }

    public void setIs_allergy(int is_allergy) {
        this.is_allergy = is_allergy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }
}
