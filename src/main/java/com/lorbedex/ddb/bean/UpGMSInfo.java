/*
 * Collects one record of many mixed fields: strings, boxed Integer fields, one primitive int, a
 * list of Integer, and a list of nested State entries. Each field has a plain getter and setter,
 * and nothing is checked or derived, so the bean reports exactly what was last set. Date-like
 * fields such as birthday, weaningdate and addfooddate are strings, so their format is whatever
 * the setter received.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class UpGMSInfo {
    private String checkmode;
    /**
     * The only primitive int in the bean, so it reads 0 when never set and can never be null,
     * unlike the Integer fields below.
     */
    private int environment;
    /**
     * Holds boxed Integer values, so the list may contain null elements, and unboxing one of those
     * into an int throws NullPointerException.
     */
    private List<Integer> family;
    private String oid;
    private String position;
    private String remark;
    private String sid;
    /**
     * A list of the nested State type, stored and returned as the same reference, so a caller that
     * adds an entry through getState changes this bean.
     */
    private List<UpGMSInfo.State> state;
    /**
     * Kept as text. Nothing here ties it or addfooddate to iswean, so setting one leaves the
     * others as they were.
     */
    private String weaningdate;
    private String addfooddate;
    /**
     * From here on, the numeric fields are boxed Integer, so each starts null rather than 0.
     * Writing int a = getApgar() throws NullPointerException while the field is unset, so callers
     * check for null first.
     */
    private Integer apgar;
    private String baby;
    private String birthday;
    private Integer condition;
    private Integer delivery;
    private Integer f_age;
    private String f_name;
    private Integer feedmethod;
    private Integer gestation;
    private String homeaddr;
    private Integer iswean;
    private String linkphone;
    private Integer m_age;
    private String m_name;
    /**
     * mvdname, mvitamind, vdname and vitamind are Strings, not Integers, so they keep the exact
     * text set and need parsing for any numeric use.
     */
    private String mvdname;
    private String mvitamind;
    private Integer nature;
    private Integer sex;
    /**
     * Also a boxed Integer, so it is null until set, and the same unboxing rule applies.
     */
    private Integer stopminute;
    private String vdname;
    private String vitamind;

    public String getCheckmode() {
        return checkmode;
    }

    public void setCheckmode(String checkmode) {
        this.checkmode = checkmode;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public List<Integer> getFamily() {
        return family;
    }

    public void setFamily(List<Integer> family) {
        this.family = family;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<UpGMSInfo.State> getState() {
        return state;
    }

    public void setState(List<UpGMSInfo.State> state) {
        this.state = state;
    }

    public String getWeaningdate() {
        return weaningdate;
    }

    public void setWeaningdate(String weaningdate) {
        this.weaningdate = weaningdate;
    }

    public String getAddfooddate() {
        return addfooddate;
    }

    public void setAddfooddate(String addfooddate) {
        this.addfooddate = addfooddate;
    }

    public Integer getApgar() {
        return apgar;
    }

    public void setApgar(Integer apgar) {
        this.apgar = apgar;
    }

    public String getBaby() {
        return baby;
    }

    public void setBaby(String baby) {
        this.baby = baby;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getCondition() {
        return condition;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public Integer getDelivery() {
        return delivery;
    }

    public void setDelivery(Integer delivery) {
        this.delivery = delivery;
    }

    public Integer getF_age() {
        return f_age;
    }

    public void setF_age(Integer f_age) {
        this.f_age = f_age;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public Integer getFeedmethod() {
        return feedmethod;
    }

    public void setFeedmethod(Integer feedmethod) {
        this.feedmethod = feedmethod;
    }

    public Integer getGestation() {
        return gestation;
    }

    public void setGestation(Integer gestation) {
        this.gestation = gestation;
    }

    public String getHomeaddr() {
        return homeaddr;
    }

    public void setHomeaddr(String homeaddr) {
        this.homeaddr = homeaddr;
    }

    public Integer getIswean() {
        return iswean;
    }

    public void setIswean(Integer iswean) {
        this.iswean = iswean;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public Integer getM_age() {
        return m_age;
    }

    public void setM_age(Integer m_age) {
        this.m_age = m_age;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getMvdname() {
        return mvdname;
    }

    public void setMvdname(String mvdname) {
        this.mvdname = mvdname;
    }

    public String getMvitamind() {
        return mvitamind;
    }

    public void setMvitamind(String mvitamind) {
        this.mvitamind = mvitamind;
    }

    public Integer getNature() {
        return nature;
    }

    public void setNature(Integer nature) {
        this.nature = nature;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getStopminute() {
        return stopminute;
    }

    public void setStopminute(Integer stopminute) {
        this.stopminute = stopminute;
    }

    public String getVdname() {
        return vdname;
    }

    public void setVdname(String vdname) {
        this.vdname = vdname;
    }

    public String getVitamind() {
        return vitamind;
    }

    public void setVitamind(String vitamind) {
        this.vitamind = vitamind;
    }

    /**
     * A static nested entry of the state list. Its id is an Integer and is null until set, and
     * pic1, pic2 and desc are separate strings with no link between them.
     */
    public static class State {
        private String pic1;
        private String pic2;
        private String desc;
        private Integer id;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
