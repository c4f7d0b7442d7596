/*
 * Holds one saved name with the birthday, birthhour, familyname and sex it was made for, its name1
 * text and a list of per-character NameBean entries.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class BabyNameCollectionBean {
    private String birthday;
    private String birthhour;
    private String familyname;
    private List<NameBean> name;
    private String name1;
    /**
     * sex is a string here, while MyHzDetailBean.BabyBean keeps sex as an int, so values can't be
     * copied between the two without conversion.
     */
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public List<NameBean> getName() {
        return name;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public static class NameBean {
        /**
         * This NameBean uses pinyin where the entries in BabyNameBean use py, so the nested types
         * are distinct and not interchangeable, even though both also hold wuxing and zi.
         */
        private String pinyin;
        private String wuxing;
        private String zi;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public String getZi() {
            return zi;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }
    }
}
