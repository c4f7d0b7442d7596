/*
 * Adds a bid, a phone, a relation string and a relatives_id to UnifiedBean; phone, relation and
 * relatives_id have the same names and types as in QrlbGetDataBean.RelativesListDTO.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class QrxxAddBean extends UnifiedBean {
    private int bid;
    private String phone;
    private String relation;
    /**
     * Stays 0 unless set.
     */
    private int relatives_id;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getRelatives_id() {
        return relatives_id;
    }

    public void setRelatives_id(int relatives_id) {
        this.relatives_id = relatives_id;
    }
}
