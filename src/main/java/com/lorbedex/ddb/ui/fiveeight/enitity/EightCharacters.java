/*
 * Models one EightCharacters result as a tree of plain beans. The top level keeps a name, xingzuo
 * and a list of WxDecriptionBean, plus five nested beans for master, baseinfo, wuxing, bazi_tian
 * and bazi_di. Each class has only private fields with getter and setter pairs, so nothing is
 * validated or derived. Unset object fields stay null and unset int fields stay 0. The sample
 * values in the nested comments show the kind of strings each field carries, and the field names
 * match the keys used there.
 */
package com.lorbedex.ddb.ui.fiveeight.enitity;

import java.util.List;

public class EightCharacters {


    /**
     * Null until set; getMaster returns it as is, so callers must check it before reading its
     * fields.
     */
    private MasterBean master;
    private String name;
    private String xingzuo;
    private BaseinfoBean baseinfo;
    private WuxingBean wuxing;
    /**
     * The tian and di parts are separate beans with differently prefixed names: tian_ here and di_
     * below.
     */
    private BaziTianBean bazi_tian;
    private BaziDiBean bazi_di;
    /**
     * Stays null, not an empty list, when never set; getWxDecription hands back this same list
     * object, so a caller's changes to it are seen here.
     */
    private List<WxDecriptionBean> wxDecription;

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public WuxingBean getWuxing() {
        return wuxing;
    }

    public void setWuxing(WuxingBean wuxing) {
        this.wuxing = wuxing;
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

    public List<WxDecriptionBean> getWxDecription() {
        return wxDecription;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list also change this
     * object.
     */
    public void setWxDecription(List<WxDecriptionBean> wxDecription) {
        this.wxDecription = wxDecription;
    }

    /**
     * Eight string fields for the master entry; id is a String here, unlike the int id in
     * WxDecriptionBean.
     */
    public static class MasterBean {

        private String descimg;
        private String desc;
        private String id;
        /**
         * video and masterVideo are separate fields with independent getters and setters; nothing
         * here picks one over the other.
         */
        private String masterVideo;
        private String video;
        private String viewtype;
        private String masterIMG;
        private String masterDec;

        public String getDescimg() {
            return descimg;
        }

        public void setDescimg(String descimg) {
            this.descimg = descimg;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMasterVideo() {
            return masterVideo;
        }

        public void setMasterVideo(String masterVideo) {
            this.masterVideo = masterVideo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getViewtype() {
            return viewtype;
        }

        public void setViewtype(String viewtype) {
            this.viewtype = viewtype;
        }

        public String getMasterIMG() {
            return masterIMG;
        }

        public void setMasterIMG(String masterIMG) {
            this.masterIMG = masterIMG;
        }

        public String getMasterDec() {
            return masterDec;
        }

        public void setMasterDec(String masterDec) {
            this.masterDec = masterDec;
        }
    }

    /**
     * Per the sample below, birthday and lunar_birthday carry whole display sentences rather than
     * bare values.
     */
    public static class BaseinfoBean {
        /**
         * birthday : 在2016-11-26 这一天出生
         * lunar_birthday : 在农历2016年十月 廿八 出生，生肖:猴
         * shengxiao : 猴
         * xi : 着金 香火 掌上石
         * yong : 金
         */

        private String imgs;
        private String birthday;
        private String lunar_birthday;
        private String shengxiao;
        private String sexname;
        private String xi;
        /**
         * In the sample, xi holds several space-separated words while yong holds a single
         * character.
         */
        private String yong;

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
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

        public String getShengxiao() {
            return shengxiao;
        }

        /**
         * In the sample, shengxiao repeats the last character of lunar_birthday ("猴"), but the two
         * fields are stored independently and nothing keeps them in step.
         */
        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public String getSexname() {
            return sexname;
        }

        public void setSexname(String sexname) {
            this.sexname = sexname;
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
    }

    /**
     * Five int counts followed by text fields; a missing count reads as 0. In the sample the
     * counts add up to 8 (1 + 3 + 2 + 1 + 1).
     */
    public static class WuxingBean {
        /**
         * jin : 1
         * mu : 3
         * shui : 2
         * huo : 1
         * tu : 1
         * tip : 忠告您家中 不宜 摆放水族箱（我们不想你的财富流动的太猛烈）
         * tong : 金
         * tongStr : 金型 集合 金
         * desc : 肖猴的老朋友 最能理解你想要什么
         * yi : 木
         * yiStr : 木 执着 盲目 固执 木型
         * zong : 木金
         */

        private int jin;
        private int mu;
        private int shui;
        private int huo;
        private int tu;
        private String tip;
        private String tong;
        /**
         * tong pairs with tongStr and yi with yiStr: each single-character value has a longer text
         * companion.
         */
        private String tongStr;
        private String desc;
        private String yi;
        private String yiStr;
        /**
         * In the sample, zong is yi followed by tong ("木" then "金", giving "木金"), but no code here
         * builds it; it is only stored.
         */
        private String zong;

        public int getJin() {
            return jin;
        }

        public void setJin(int jin) {
            this.jin = jin;
        }

        public int getMu() {
            return mu;
        }

        public void setMu(int mu) {
            this.mu = mu;
        }

        public int getShui() {
            return shui;
        }

        public void setShui(int shui) {
            this.shui = shui;
        }

        public int getHuo() {
            return huo;
        }

        public void setHuo(int huo) {
            this.huo = huo;
        }

        public int getTu() {
            return tu;
        }

        public void setTu(int tu) {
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
     * Uses the same four field names as Bazimingpan, so an EightCharactersAdapter row can be
     * filled by copying each getter across.
     */
    public static class BaziTianBean {
        /**
         * tian_year : 丙
         * tian_month : 丁
         * tian_day : 甲
         * tian_hour : 己
         */

        private String tian_year;
        private String tian_month;
        private String tian_day;
        private String tian_hour;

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
     * Holds the di_ counterparts of BaziTianBean; these names differ from Bazimingpan's tian_
     * fields, so filling an adapter row from this bean needs each value mapped by hand.
     */
    public static class BaziDiBean {
        /**
         * di_year : 申
         * di_month : 亥
         * di_day : 午
         * di_hour : 卯
         */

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
     * One entry of the top-level wxDecription list; in the sample, id starts at 0.
     */
    public static class WxDecriptionBean {
        /**
         * id : 0
         * wx : 木
         * zhu : 丙
         * zhushiyi : 解释的名字是蝶
         */

        private int id;
        /**
         * In the sample, wx holds a single character of the same kind as WuxingBean's tong and yi,
         * such as "木".
         */
        private String wx;
        /**
         * In the sample, zhu is "丙", the same character as the sample tian_year.
         */
        private String zhu;
        private String zhushiyi;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
