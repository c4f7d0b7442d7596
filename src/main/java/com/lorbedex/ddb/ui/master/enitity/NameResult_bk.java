/*
 * Holds the same nine named sections as NameResult in a separate, parallel set of nested classes
 * whose field types and contents differ. Every section type other than DsInfoBean and BaseinfoBean
 * stores id, serilnum and the other values as String and enabled as a boolean read through
 * isEnabled, and none has dmid. Like NameResult, it only stores and returns values: setters keep
 * what they are given, null included, and getters return the stored value or reference. Its nested
 * types share simple names with NameResult's, so the imports or qualified names in a caller decide
 * which one is used, and the two sets are not assignable to each other.
 */
package com.lorbedex.ddb.ui.master.enitity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * Extends BaseEntity but shares no type with NameResult. A NameResult_bk cannot stand in where a
 * NameResult is expected, and moving data between them needs a copy of each field.
 */
public class NameResult_bk extends BaseEntity {

    /**
     * The section fields start as null, and the only constructor is the implicit no-argument one.
     * They are declared in a different order from NameResult, but the accessors are matched by
     * name, not by position.
     */
    private DsInfoBean dsInfo;
    private BaseinfoBean baseinfo;
    private BzppBean bzpp;
    private WxwrBean wxwr;
    private SxxjBean sxxj;
    private XyzdBean xyzd;
    private TjjmBean tjjm;
    private TjrmBean tjrm;
    private ZongjieBean zongjie;

    /**
     * Returns NameResult_bk.DsInfoBean, a different class from NameResult.DsInfoBean despite the
     * same simple name and fields. Returns null until setDsInfo has stored an object.
     */
    public DsInfoBean getDsInfo() {
        return dsInfo;
    }

    public void setDsInfo(DsInfoBean dsInfo) {
        this.dsInfo = dsInfo;
    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public BzppBean getBzpp() {
        return bzpp;
    }

    public void setBzpp(BzppBean bzpp) {
        this.bzpp = bzpp;
    }

    public WxwrBean getWxwr() {
        return wxwr;
    }

    public void setWxwr(WxwrBean wxwr) {
        this.wxwr = wxwr;
    }

    public SxxjBean getSxxj() {
        return sxxj;
    }

    public void setSxxj(SxxjBean sxxj) {
        this.sxxj = sxxj;
    }

    public XyzdBean getXyzd() {
        return xyzd;
    }

    public void setXyzd(XyzdBean xyzd) {
        this.xyzd = xyzd;
    }

    public TjjmBean getTjjm() {
        return tjjm;
    }

    public void setTjjm(TjjmBean tjjm) {
        this.tjjm = tjjm;
    }

    public TjrmBean getTjrm() {
        return tjrm;
    }

    public void setTjrm(TjrmBean tjrm) {
        this.tjrm = tjrm;
    }

    public ZongjieBean getZongjie() {
        return zongjie;
    }

    public void setZongjie(ZongjieBean zongjie) {
        this.zongjie = zongjie;
    }

    /**
     * Same three String fields as NameResult.DsInfoBean but a distinct static class. A value of
     * one type cannot be assigned to a variable of the other.
     */
    public static class DsInfoBean {

        private String name;
        private String phone;
        private String headimg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    /**
     * Field for field the same as NameResult.BaseinfoBean, all plain Strings with no parsing, yet
     * a separate type that needs explicit copying between the two.
     */
    public static class BaseinfoBean {

        private String birthday;
        /**
         * As in NameResult, the underscore passes into the accessor names getLunar_birthday and
         * setLunar_birthday, so a rename must cover field and accessors together.
         */
        private String lunar_birthday;
        private String shengxiao;
        private String sex;
        private String yong;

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

        public void setShengxiao(String shengxiao) {
            this.shengxiao = shengxiao;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getYong() {
            return yong;
        }

        public void setYong(String yong) {
            this.yong = yong;
        }
    }

    /**
     * Seven section types in this class share exactly this layout: six String fields plus a
     * boolean enabled, with content present in each, unlike NameResult's ZongjieBean.
     */
    public static class BzppBean {

        /**
         * A String here, so an unset id reads as null. NameResult's BzppBean uses an int that
         * reads as 0.
         */
        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        /**
         * A primitive boolean defaults to false, so a section whose enabled was never set reads as
         * disabled. It has no third state for missing, unlike the String enabled in NameResult's
         * TjjmBean.
         */
        private boolean enabled;
        /**
         * Kept as a String like every value here except enabled, so length arithmetic needs a
         * parse in the caller.
         */
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        /**
         * Follows the JavaBeans convention for boolean properties, so the getter is isEnabled
         * rather than getEnabled as in NameResult. Callers ported between the two classes must
         * change the method name.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Same layout as BzppBean in this class. A change to one type's fields does not reach the
     * other six.
     */
    public static class WxwrBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Another copy of the shared layout, with a String id and a boolean enabled that defaults to
     * false.
     */
    public static class SxxjBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Unlike NameResult.XyzdBean it has no dmid, and id and serilnum are Strings, so code written
     * against one version does not compile against the other without changes.
     */
    public static class XyzdBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Matches NameResult.TjjmBean except for enabled, which is a boolean here and a String there.
     * Converting between them means mapping text to true or false in the caller.
     */
    public static class TjjmBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        /**
         * Defaults to false, whereas the String enabled of the NameResult version defaults to
         * null.
         */
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Same layout as TjjmBean in this class, yet a distinct type, so setTjrm accepts only this
     * class.
     */
    public static class TjrmBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * Unlike NameResult.ZongjieBean it has a content field, and its id, serilnum and enabled are
     * not int. Both differences matter when data is moved between the two classes.
     */
    public static class ZongjieBean {

        private String id;
        /**
         * Null until set; this is the only version of ZongjieBean that can hold content.
         */
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private boolean enabled;
        private String timelen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getAudiotype() {
            return audiotype;
        }

        public void setAudiotype(String audiotype) {
            this.audiotype = audiotype;
        }

        public String getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(String serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        /**
         * Returns false both when the value was set to false and when it was never set. A caller
         * that needs to tell these apart gets no help from this class.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Returns the stored String as is, or null when it has not been set. Like every accessor
         * here, it does no conversion.
         */
        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }
}
