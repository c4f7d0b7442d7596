/*
 * Holds a personal-information form in two parts. The first is a base block of activity_code,
 * m_age, m_cardno, m_name and a readonly flag. The second is a list of option categories, each
 * with a list of choices that carry their own selected flag. Every member is a plain getter or
 * setter with no checks, so strings and lists stay null until they are set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class PersonalInforBean {
    private BaseinfoBean baseinfo;
    /**
     * The list object is stored and returned as given. Changes a caller makes to it show through
     * this bean.
     */
    private List<OptionBean> option;

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    /**
     * One option category: a category label, its catekey, the choices in conlist, and a userSelect
     * string. Nothing here ties userSelect to the select flags of the conlist entries, so a caller
     * that changes one must update the other.
     */
    public static class OptionBean {
        private String category;
        private String catekey;
        private String userSelect;
        private List<PersonalInforBean.OptionBean.ConlistBean> conlist;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCatekey() {
            return catekey;
        }

        public void setCatekey(String catekey) {
            this.catekey = catekey;
        }

        public String getUserSelect() {
            return userSelect;
        }

        public void setUserSelect(String userSelect) {
            this.userSelect = userSelect;
        }

        public List<PersonalInforBean.OptionBean.ConlistBean> getConlist() {
            return conlist;
        }

        public void setConlist(List<PersonalInforBean.OptionBean.ConlistBean> conlist) {
            this.conlist = conlist;
        }

        /**
         * One choice within a category. Its select flag defaults to false until it is set.
         */
        public static class ConlistBean {
            private String key;
            private String name;
            private boolean select;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * The fixed part of the form. Every value is a string kept unparsed, including m_age. The
     * readonly flag defaults to false.
     */
    public static class BaseinfoBean {
        private String activity_code;
        private String m_age;
        private String m_cardno;
        private String m_name;
        /**
         * Stays false unless it is set. Nothing in this class enforces it: the setters of the
         * other fields work whatever its value.
         */
        private boolean readonly;

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public String getM_age() {
            return m_age;
        }

        public void setM_age(String m_age) {
            this.m_age = m_age;
        }

        public String getM_cardno() {
            return m_cardno;
        }

        public void setM_cardno(String m_cardno) {
            this.m_cardno = m_cardno;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public void setReadonly(boolean readonly) {
            this.readonly = readonly;
        }
    }
}
