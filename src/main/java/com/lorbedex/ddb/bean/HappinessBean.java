/*
 * Mutable data holder with three parts: a BaseinfoBean, a WuxingBean and a list of
 * WxDecriptionBean entries, each reached through a plain getter and setter. Every value is a
 * string and nothing is computed, parsed or checked. Fields stay null until set, and getters
 * return the stored objects and list themselves, so changes made through them show up in this
 * bean.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class HappinessBean {

    private BaseinfoBean baseinfo;
    private WuxingBean wuxing;
    /**
     * The list field and its accessors keep the spelling wxDecription, so any code that names the
     * property must use that exact form.
     */
    private List<WxDecriptionBean> wxDecription;

    public WuxingBean getWuxing() {
        return wuxing;
    }

    public void setWuxing(WuxingBean wuxing) {
        this.wuxing = wuxing;
    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public List<WxDecriptionBean> getWxDecription() {
        return wxDecription;
    }

    public void setWxDecription(List<WxDecriptionBean> wxDecription) {
        this.wxDecription = wxDecription;
    }

    /**
     * Accessor names here do not all match field names: xi_color and yong_color are read and
     * written through getXicolor, setXicolor, getYongcolor and setYongcolor. Tooling that maps by
     * field name therefore sees the underscored names, while tooling that maps by accessors sees
     * xicolor and yongcolor.
     */
    public static class BaseinfoBean {

        private String xi;
        /**
         * xi_color sits beside xi and yong_color beside yong, but no method links them, so each
         * pair is set separately and may be filled on only one side.
         */
        private String xi_color;
        private String yong;
        private String yong_color;
        private String yongimg;
        private String xydesc;

        public String getXicolor() {
            return xi_color;
        }

        public void setXicolor(String xi_color) {
            this.xi_color = xi_color;
        }

        public String getYongcolor() {
            return yong_color;
        }

        public void setYongcolor(String yong_color) {
            this.yong_color = yong_color;
        }

        public String getYongimg() {
            return yongimg;
        }

        public void setYongimg(String yongimg) {
            this.yongimg = yongimg;
        }

        public String getXi() {
            return xi;
        }

        public void setXi(String xi) {
            this.xi = xi;
        }

        public String getYong() {
            return yong;
        }

        public void setYong(String yong) {
            this.yong = yong;
        }

        public String getXydesc() {
            return xydesc;
        }

        public void setXydesc(String xydesc) {
            this.xydesc = xydesc;
        }
    }

    /**
     * Twelve independent string fields; tongStr and yiStr sit beside tong and yi, but nothing here
     * derives one from the other, so updating tong leaves tongStr unchanged.
     */
    public static class WuxingBean {

        private String tong;
        private String jin;
        private String mu;
        private String shui;
        private String huo;
        private String tu;
        private String desc;
        private String tip;
        private String tongStr;
        private String yi;
        private String yiStr;
        /**
         * zong is stored as given; no method checks it against jin, mu, shui, huo and tu, so any
         * agreement between them depends on whatever fills the bean.
         */
        private String zong;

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


        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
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
    }

    /**
     * Four string fields per list entry, with no equality or ordering defined, so duplicates in
     * the list stay as separate entries.
     */
    public static class WxDecriptionBean {

        private String id;
        private String wx;
        private String zhu;
        private String zhushiyi;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getZhu() {
            return zhu;
        }

        public void setZhu(String zhu) {
            this.zhu = zhu;
        }

        public String getZhushiyi() {
            return zhushiyi;
        }

        public void setZhushiyi(String zhushiyi) {
            this.zhushiyi = zhushiyi;
        }
    }
}
