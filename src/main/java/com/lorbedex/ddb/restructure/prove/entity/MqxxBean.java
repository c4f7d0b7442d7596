/*
 * Wraps a single MotherInfoBean under the mother_info property, reached only through
 * getMother_info and setMother_info. The nested record holds 24 fields, each with a getter and
 * setter that store or return the value unchanged, with no validation. Beyond
 * HdbbxxBean.MotherInfoBean it adds is_carehand, m_carehandcreate and cid. Ints start at 0 and
 * Strings at null until set.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class MqxxBean {

    /**
     * Null until setMother_info is called, so a fresh MqxxBean needs a null check before any
     * nested field is read.
     */
    private MotherInfoBean mother_info;

    public MotherInfoBean getMother_info() {
        return mother_info;
    }

    public void setMother_info(MotherInfoBean mother_info) {
        this.mother_info = mother_info;
    }

    /**
     * Static nested class and a separate type from HdbbxxBean.MotherInfoBean despite the shared
     * name, so values move between them only by copying fields one at a time.
     */
    public static class MotherInfoBean {

        private int id;
        private String m_name;
        private String m_phone;
        private int m_country;
        private int m_nation;
        /**
         * m_ctype is an int here but a String in MqxxSaveBean; copying there needs String.valueOf,
         * and copying back needs Integer.parseInt, which throws NumberFormatException for text
         * such as "a".
         */
        private int m_ctype;
        private String m_cardno;
        private String m_home;
        private String m_homeaddr;
        private String homecode;
        private String homeaddr;
        private String currenttime;
        private String m_recreation;
        private String m_recreationaddr;
        /**
         * is_carehand is an int flag here but a String in MqxxSaveBean, so it needs converting
         * when values pass between them; it reads 0 until set.
         */
        private int is_carehand;
        /**
         * m_carehandcreate and m_carehandcode are two independent Strings; only m_carehandcode
         * also exists on HdbbxxBean.MotherInfoBean.
         */
        private String m_carehandcreate;
        private String m_carehandcode;
        /**
         * cid is a String here, whereas HdbbxxBean.BabiesInfoBean keeps its cid as an int behind
         * getId and setId.
         */
        private String cid;

        /**
         * These three text fields are not derived from m_country, m_nation or m_ctype; each holds
         * only what was last set.
         */
        private String country_name;
        private String national_name;
        private String ct_name;

        /**
         * imm_community_name has no link to the home or address fields in this class.
         */
        private String imm_community_name;
        /**
         * is_father and is_check are plain ints starting at 0; nothing here limits them to 0 or 1.
         */
        private int is_father;
        private int is_check;

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }

        public int getIs_father() {
            return is_father;
        }

        public void setIs_father(int is_father) {
            this.is_father = is_father;
        }

        public String getImm_community_name() {
            return imm_community_name;
        }

        public void setImm_community_name(String imm_community_name) {
            this.imm_community_name = imm_community_name;
        }

        public int getIs_carehand() {
            return is_carehand;
        }

        public void setIs_carehand(int is_carehand) {
            this.is_carehand = is_carehand;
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

        public String getM_carehandcreate() {
            return m_carehandcreate;
        }

        public void setM_carehandcreate(String m_carehandcreate) {
            this.m_carehandcreate = m_carehandcreate;
        }

        public String getM_carehandcode() {
            return m_carehandcode;
        }

        public void setM_carehandcode(String m_carehandcode) {
            this.m_carehandcode = m_carehandcode;
        }

        /**
         * Returns the String field directly, so callers needing a number must parse it themselves.
         */
        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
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
    }
}
