/*
 * Wraps one InfoBean holding a record's alias, name, birthday, birth time, blood type, height,
 * weight and sex. Every field but sex is a String, so height and weight stay text and any number
 * parsing is left to callers. The fields match those of YbjcxxAddPPostBean except id, so a loaded
 * InfoBean can be copied into that bean field by field.
 */
package com.lorbedex.ddb.restructure.diary.entity;

public class YbjcxxAddGetDataBean {
    /**
     * Null until setInfo is called; callers must check it before reading the nested fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String alias_name;
        private String birthday;
        private String birthtime;
        private String blood_type;
        private String height;
        private String name;
        /**
         * Integer rather than int, so a missing sex stays null instead of becoming 0.
         */
        private Integer sex;
        private String weight;

        public String getAlias_name() {
            return alias_name;
        }

        public void setAlias_name(String alias_name) {
            this.alias_name = alias_name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthtime() {
            return birthtime;
        }

        public void setBirthtime(String birthtime) {
            this.birthtime = birthtime;
        }

        public String getBlood_type() {
            return blood_type;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
