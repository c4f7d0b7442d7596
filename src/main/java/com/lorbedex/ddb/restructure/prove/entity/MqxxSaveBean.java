/*
 * Flat holder of fifteen m_-prefixed and other fields, filled one setter at a time. Most fields
 * use get/set names matching the field, but five are reached only under other names, as the
 * comment above getSfzXx notes. Two fields, m_ctype and is_carehand, are Strings here though ints
 * in MqxxBean.MotherInfoBean, so filling one from the other needs conversions.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class MqxxSaveBean {

    private String m_cardno;
    /**
     * A String here, so a code of 2 from MqxxBean.MotherInfoBean must be stored as "2" via
     * String.valueOf.
     */
    private String m_ctype;
    private String m_recreationaddr;
    /**
     * Stored as text; a value such as "1" must be parsed with Integer.parseInt to go into the int
     * is_carehand of MqxxBean.MotherInfoBean.
     */
    private String is_carehand;
    private String m_carehandcreate;
    private String m_recreation;
    private String currenttime;
    private String homeaddr;
    private String homecode;
    private String m_home;
    /**
     * m_homeaddr through m_phone have no getM_ accessors; they are reached only through the
     * renamed accessors further down, so code that looks up a property named m_homeaddr will not
     * find one.
     */
    private String m_homeaddr;
    private int m_nation;
    private int m_country;
    private String m_name;
    private String m_phone;

    public String getM_cardno() {
        return m_cardno;
    }

    public void setM_cardno(String m_cardno) {
        this.m_cardno = m_cardno;
    }

    public String getM_ctype() {
        return m_ctype;
    }

    public void setM_ctype(String m_ctype) {
        this.m_ctype = m_ctype;
    }

    public String getM_recreationaddr() {
        return m_recreationaddr;
    }

    public void setM_recreationaddr(String m_recreationaddr) {
        this.m_recreationaddr = m_recreationaddr;
    }

    public String getIs_carehand() {
        return is_carehand;
    }

    public void setIs_carehand(String is_carehand) {
        this.is_carehand = is_carehand;
    }

    public String getM_carehandcreate() {
        return m_carehandcreate;
    }

    public void setM_carehandcreate(String m_carehandcreate) {
        this.m_carehandcreate = m_carehandcreate;
    }

    public String getM_recreation() {
        return m_recreation;
    }

    public void setM_recreation(String m_recreation) {
        this.m_recreation = m_recreation;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getHomeaddr() {
        return homeaddr;
    }

    public void setHomeaddr(String homeaddr) {
        this.homeaddr = homeaddr;
    }

    public String getHomecode() {
        return homecode;
    }

    public void setHomecode(String homecode) {
        this.homecode = homecode;
    }

    public String getM_home() {
        return m_home;
    }

    public void setM_home(String m_home) {
        this.m_home = m_home;
    }

    // The accessors below expose the m_* fields under shorter names
    public String getSfzXx() {
        return m_homeaddr;
    }

    public void setSfzXx(String m_homeaddr) {
        this.m_homeaddr = m_homeaddr;
    }

    /**
     * getMzType and setMzType read and write m_nation, an int that is 0 until set.
     */
    public int getMzType() {
        return m_nation;
    }

    public void setMzType(int m_nation) {
        this.m_nation = m_nation;
    }

    public int getMqgjType() {
        return m_country;
    }

    public void setMqgjType(int m_country) {
        this.m_country = m_country;
    }

    /**
     * getName returns m_name, so the property seen by accessor-based code is name, not m_name.
     */
    public String getName() {
        return m_name;
    }

    public void setName(String m_name) {
        this.m_name = m_name;
    }

    public String getPhone() {
        return m_phone;
    }

    public void setPhone(String m_phone) {
        this.m_phone = m_phone;
    }
}
