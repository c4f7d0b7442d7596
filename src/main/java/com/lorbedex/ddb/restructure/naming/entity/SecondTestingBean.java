/*
 * Groups four nested records into one Serializable bean. These are a person-level record, two
 * parallel sets of year/month/day/hour string slots, and a record of string values with its own
 * nested TipBean. Every value is held exactly as the setters receive it, with no parsing,
 * defaulting or cross-checking, so a null from any getter means that part was never set. The
 * nested classes are static, so each can be created and filled on its own and then attached with
 * the matching setter.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Changing any
 * field here or in a nested class alters it and stops earlier serialized forms from deserializing.
 */
public class SecondTestingBean implements Serializable {

    private WxbaziBean wxbazi;
    /**
     * The field and its accessors keep the underscore, making the property name bazi_tian; rename
     * field and accessors together to keep that name consistent.
     */
    private BaziTianBean bazi_tian;
    private BaziDiBean bazi_di;
    private WuxingBean wuxing;

    public WxbaziBean getWxbazi() {
        return wxbazi;
    }

    public void setWxbazi(WxbaziBean wxbazi) {
        this.wxbazi = wxbazi;
    }

    public BaziTianBean getBazi_tian() {
        return bazi_tian;
    }

    public void setBazi_tian(BaziTianBean bazi_tian) {
        this.bazi_tian = bazi_tian;
    }

    public BaziDiBean getBazi_di() {
        return bazi_di;
    }

    public void setBazi_di(BaziDiBean bazi_di) {
        this.bazi_di = bazi_di;
    }

    public WuxingBean getWuxing() {
        return wuxing;
    }

    public void setWuxing(WuxingBean wuxing) {
        this.wuxing = wuxing;
    }

    public static class WxbaziBean implements Serializable {

        private String name;
        private String sex;
        private String shengxiao;
        private String imgs;
        private String star;
        /**
         * birthday and lunar_birthday are plain strings with no parsing or format check, so
         * whatever text a caller sets is returned unchanged.
         */
        private String birthday;
        private String lunar_birthday;
        /**
         * This yong is independent of TipBean.yong; setting one does not touch the other.
         */
        private String yong;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getShengxiao() {
            return shengxiao;
        }

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getLunar_birthday() {
            return lunar_birthday;
        }

        public void setLunar_birthday(String lunar_birthday) {
            this.lunar_birthday = lunar_birthday;
        }

        public String getYong() {
            return yong;
        }

        public void setYong(String yong) {
            this.yong = yong;
        }
    }

    /**
     * Lines up slot for slot with BaziDiBean (year, month, day, hour). tian_di, however, has no
     * counterpart there.
     */
    public static class BaziTianBean implements Serializable {

        private String tian_year;
        private String tian_month;
        private String tian_day;
        private String tian_hour;
        private String tian_di;

        public String getTian_di() {
            return tian_di;
        }

        public void setTian_di(String tian_di) {
            this.tian_di = tian_di;
        }

        public String getTian_year() {
            return tian_year;
        }

        public void setTian_year(String tian_year) {
            this.tian_year = tian_year;
        }

        public String getTian_month() {
            return tian_month;
        }

        public void setTian_month(String tian_month) {
            this.tian_month = tian_month;
        }

        public String getTian_day() {
            return tian_day;
        }

        public void setTian_day(String tian_day) {
            this.tian_day = tian_day;
        }

        public String getTian_hour() {
            return tian_hour;
        }

        public void setTian_hour(String tian_hour) {
            this.tian_hour = tian_hour;
        }
    }

    /**
     * No code links this to BaziTianBean: setting bazi_di leaves bazi_tian as it was, so either
     * can be null on its own.
     */
    public static class BaziDiBean implements Serializable {

        private String di_year;
        private String di_month;
        private String di_day;
        private String di_hour;

        public String getDi_year() {
            return di_year;
        }

        public void setDi_year(String di_year) {
            this.di_year = di_year;
        }

        public String getDi_month() {
            return di_month;
        }

        public void setDi_month(String di_month) {
            this.di_month = di_month;
        }

        public String getDi_day() {
            return di_day;
        }

        public void setDi_day(String di_day) {
            this.di_day = di_day;
        }

        public String getDi_hour() {
            return di_hour;
        }

        public void setDi_hour(String di_hour) {
            this.di_hour = di_hour;
        }
    }

    /**
     * Every value is a String, including jin, mu, shui, huo and tu; nothing converts them to
     * numbers or relates them to zong.
     */
    public static class WuxingBean implements Serializable {

        private String tong;
        private String desc;
        /**
         * tip starts null, so getTip().getYong() throws NullPointerException unless setTip was
         * called first.
         */
        private TipBean tip;
        /**
         * tongStr and yiStr are stored separately from tong and yi, and no code derives one from
         * the other. A caller that changes tong must also set tongStr if the two are meant to
         * match.
         */
        private String tongStr;
        private String yi;
        private String yiStr;
        private String zong;
        private String jin;
        private String mu;
        private String shui;
        private String huo;
        private String tu;

        public String getJin() {
            return jin;
        }

        public void setJin(String jin) {
            this.jin = jin;
        }

        public String getMu() {
            return mu;
        }

        public void setMu(String mu) {
            this.mu = mu;
        }

        public String getShui() {
            return shui;
        }

        public void setShui(String shui) {
            this.shui = shui;
        }

        public String getHuo() {
            return huo;
        }

        public void setHuo(String huo) {
            this.huo = huo;
        }

        public String getTu() {
            return tu;
        }

        public void setTu(String tu) {
            this.tu = tu;
        }

        public TipBean getTip() {
            return tip;
        }

        public void setTip(TipBean tip) {
            this.tip = tip;
        }

        public String getTong() {
            return tong;
        }

        public void setTong(String tong) {
            this.tong = tong;
        }

        public String getTongStr() {
            return tongStr;
        }

        public void setTongStr(String tongStr) {
            this.tongStr = tongStr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getYi() {
            return yi;
        }

        public void setYi(String yi) {
            this.yi = yi;
        }

        public String getYiStr() {
            return yiStr;
        }

        public void setYiStr(String yiStr) {
            this.yiStr = yiStr;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }

        /**
         * Serializable for the same reason as its outer classes: serializing SecondTestingBean
         * walks into wuxing and then into tip.
         */
        public static class TipBean implements Serializable {

            private String yong;
            private String xi;

            public String getYong() {
                return yong;
            }

            public void setYong(String yong) {
                this.yong = yong;
            }

            public String getXi() {
                return xi;
            }

            public void setXi(String xi) {
                this.xi = xi;
            }
        }
    }
}
