/*
 * Holds two groups of text values side by side: a BaseinfoBean with birthday, familyname, imgs,
 * lunar_birthday and sexname, and a BaziBean with year, month, day, hour and principle. The outer
 * object only keeps references to the two nested objects. Each nested class is static, so either
 * one can be built and filled on its own and then attached with its setter. Nothing is parsed,
 * combined or validated, and any part that is never set stays null.
 */
package com.lorbedex.ddb.bean;

public class NumerologyBean {
    /**
     * Starts null, so a caller reading getBaseinfo() before setBaseinfo() has run must handle
     * null.
     */
    private BaseinfoBean baseinfo;
    private BaziBean bazi;

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public BaziBean getBazi() {
        return bazi;
    }

    public void setBazi(BaziBean bazi) {
        this.bazi = bazi;
    }

    /**
     * Every field is a String, including both birthday values, so no date format is enforced here.
     * Whatever text is set is returned unchanged by the matching getter.
     */
    public static class BaseinfoBean {
        private String birthday;
        private String familyname;
        private String imgs;
        private String lunar_birthday;
        private String sexname;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getFamilyname() {
            return familyname;
        }

        public void setFamilyname(String familyname) {
            this.familyname = familyname;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        /**
         * The accessor names keep the underscore of lunar_birthday. Any name-based mapping of this
         * property uses that spelling, so renaming the field or the accessor alone changes the key
         * it is matched by.
         */
        public String getLunar_birthday() {
            return lunar_birthday;
        }

        public void setLunar_birthday(String lunar_birthday) {
            this.lunar_birthday = lunar_birthday;
        }

        public String getSexname() {
            return sexname;
        }

        public void setSexname(String sexname) {
            this.sexname = sexname;
        }
    }

    /**
     * Holds five independent Strings. No field is combined with or checked against another.
     */
    public static class BaziBean {
        private String day;
        private String hour;
        private String month;
        private String principle;
        private String year;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPrinciple() {
            return principle;
        }

        public void setPrinciple(String principle) {
            this.principle = principle;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
