/*
 * Groups three parts in one object: a MotherInfoBean, a FatherInfoBean and a list of
 * BabiesInfoBean entries, each reached through its own getter and setter. The nested classes are
 * static, own their fields outright and do no validation or conversion. Its MotherInfoBean and
 * FatherInfoBean are distinct types from MqxxBean.MotherInfoBean and FqxxBean.FatherInfoBean, so
 * values move between them only by copying field by field. Every reference field starts null, the
 * list included, and every int starts at 0 except BabiesInfoBean.hometype, which starts at -1.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.util.List;

public class HdbbxxBean {

    /**
     * mother_info and father_info are independent; either can be null while the other is set.
     */
    private MotherInfoBean mother_info;
    private FatherInfoBean father_info;
    /**
     * Null until setBabies_info runs, so callers iterating it must check for null as well as for
     * an empty list.
     */
    private List<BabiesInfoBean> babies_info;

    public List<BabiesInfoBean> getBabies_info() {
        return babies_info;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later adds or removes on that list
     * show up through getBabies_info.
     */
    public void setBabies_info(List<BabiesInfoBean> babies_info) {
        this.babies_info = babies_info;
    }

    public MotherInfoBean getMother_info() {
        return mother_info;
    }

    public void setMother_info(MotherInfoBean mother_info) {
        this.mother_info = mother_info;
    }

    public FatherInfoBean getFather_info() {
        return father_info;
    }

    public void setFather_info(FatherInfoBean father_info) {
        this.father_info = father_info;
    }

    /**
     * One entry of babies_info, holding nine private fields behind plain accessors.
     */
    public static class BabiesInfoBean {

        /**
         * Read and written through getId and setId rather than getCid and setCid, so code that
         * maps properties by accessor name sees this field as id.
         */
        private int cid;
        private String name;
        private int sex;
        /**
         * birthday is a String, so no date format is enforced here; whatever text is set is
         * returned unchanged.
         */
        private String birthday;
        /**
         * height and weight are ints with no unit or range check; each returns 0 when never set.
         */
        private int height;
        private int weight;
        private String cardid;
        /**
         * Starts at -1 rather than 0, so getHometype() on an untouched entry returns -1, which
         * callers can tell apart from an explicit 0.
         */
        private int hometype=-1;
        /**
         * Same kind of is_check int flag as on the mother and father records, 0 until set.
         */
        private int is_check;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        // The baby's id is carried in the "cid" field
        public int getId() {
            return cid;
        }

        /**
         * There is no separate id field, so setId(5) makes getId() return 5 by overwriting cid.
         */
        public void setId(int id) {
            this.cid = id;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHometype() {
            return hometype;
        }

        public void setHometype(int hometype) {
            this.hometype = hometype;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }

    /**
     * Holds 21 fields, the same as MqxxBean.MotherInfoBean minus is_carehand, m_carehandcreate and
     * cid, so copying from that class into this one drops those three values.
     */
    public static class MotherInfoBean {

        private int id;
        private String m_name;
        private String m_phone;
        /**
         * m_country, m_nation and m_ctype are int codes while country_name, national_name and
         * ct_name hold text; nothing here keeps a code and its name in step, so setting one leaves
         * the other as it was.
         */
        private int m_country;
        private int m_nation;
        private int m_ctype;
        private String m_cardno;
        private String m_home;
        private String m_homeaddr;
        /**
         * homecode and homeaddr are stored apart from m_home and m_homeaddr, and setting one pair
         * does not touch the other.
         */
        private String homecode;
        private String homeaddr;
        /**
         * currenttime is kept as a String, so its format is whatever the caller set.
         */
        private String currenttime;
        private String m_recreation;
        private String m_recreationaddr;
        private String m_carehandcode;
        private String country_name;
        private String national_name;
        private String ct_name;
        private String imm_community_name;
        /**
         * is_father sits on this record too, not only on FatherInfoBean, and each copy is its own
         * int starting at 0.
         */
        private int is_father;
        private int is_check;

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getM_phone() {
            return m_phone;
        }

        public void setM_phone(String m_phone) {
            this.m_phone = m_phone;
        }

        public int getM_country() {
            return m_country;
        }

        public void setM_country(int m_country) {
            this.m_country = m_country;
        }

        public int getM_nation() {
            return m_nation;
        }

        public void setM_nation(int m_nation) {
            this.m_nation = m_nation;
        }

        public int getM_ctype() {
            return m_ctype;
        }

        public void setM_ctype(int m_ctype) {
            this.m_ctype = m_ctype;
        }

        public String getM_cardno() {
            return m_cardno;
        }

        public void setM_cardno(String m_cardno) {
            this.m_cardno = m_cardno;
        }

        public String getM_home() {
            return m_home;
        }

        public void setM_home(String m_home) {
            this.m_home = m_home;
        }

        public String getM_homeaddr() {
            return m_homeaddr;
        }

        public void setM_homeaddr(String m_homeaddr) {
            this.m_homeaddr = m_homeaddr;
        }

        public String getHomecode() {
            return homecode;
        }

        public void setHomecode(String homecode) {
            this.homecode = homecode;
        }

        public String getHomeaddr() {
            return homeaddr;
        }

        public void setHomeaddr(String homeaddr) {
            this.homeaddr = homeaddr;
        }

        public String getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(String currenttime) {
            this.currenttime = currenttime;
        }

        public String getM_recreation() {
            return m_recreation;
        }

        public void setM_recreation(String m_recreation) {
            this.m_recreation = m_recreation;
        }

        public String getM_recreationaddr() {
            return m_recreationaddr;
        }

        public void setM_recreationaddr(String m_recreationaddr) {
            this.m_recreationaddr = m_recreationaddr;
        }

        public String getM_carehandcode() {
            return m_carehandcode;
        }

        public void setM_carehandcode(String m_carehandcode) {
            this.m_carehandcode = m_carehandcode;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getNational_name() {
            return national_name;
        }

        public void setNational_name(String national_name) {
            this.national_name = national_name;
        }

        public String getCt_name() {
            return ct_name;
        }

        public void setCt_name(String ct_name) {
            this.ct_name = ct_name;
        }

        public String getImm_community_name() {
            return imm_community_name;
        }

        public void setImm_community_name(String imm_community_name) {
            this.imm_community_name = imm_community_name;
        }

        public int getIs_father() {
            return is_father;
        }

        public void setIs_father(int is_father) {
            this.is_father = is_father;
        }
    }

    /**
     * Declares the same eleven fields as FqxxBean.FatherInfoBean but is a different type, so an
     * instance of one cannot be assigned to a variable of the other.
     */
    public static class FatherInfoBean {

        private int id;
        private String f_name;
        private String f_phone;
        private int f_country;
        private int f_nation;
        /**
         * f_ctype is an int here, matching FqxxBean.FatherInfoBean but not the String in
         * FqxxSaveBean.
         */
        private int f_ctype;
        private String f_cardno;
        private String f_home;
        private String f_homeaddr;
        private int is_father;
        private int is_check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getF_name() {
            return f_name;
        }

        public void setF_name(String f_name) {
            this.f_name = f_name;
        }

        public String getF_phone() {
            return f_phone;
        }

        public void setF_phone(String f_phone) {
            this.f_phone = f_phone;
        }

        public int getF_country() {
            return f_country;
        }

        public void setF_country(int f_country) {
            this.f_country = f_country;
        }

        public int getF_nation() {
            return f_nation;
        }

        public void setF_nation(int f_nation) {
            this.f_nation = f_nation;
        }

        public int getF_ctype() {
            return f_ctype;
        }

        public void setF_ctype(int f_ctype) {
            this.f_ctype = f_ctype;
        }

        public String getF_cardno() {
            return f_cardno;
        }

        public void setF_cardno(String f_cardno) {
            this.f_cardno = f_cardno;
        }

        public String getF_home() {
            return f_home;
        }

        public void setF_home(String f_home) {
            this.f_home = f_home;
        }

        public String getF_homeaddr() {
            return f_homeaddr;
        }

        public void setF_homeaddr(String f_homeaddr) {
            this.f_homeaddr = f_homeaddr;
        }

        public int getIs_father() {
            return is_father;
        }

        public void setIs_father(int is_father) {
            this.is_father = is_father;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }
}
