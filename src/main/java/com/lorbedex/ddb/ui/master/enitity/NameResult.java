/*
 * Holds one result as a tree of plain data objects: a top-level record with nine section
 * references, each typed by its own static nested class that has only fields and get/set pairs.
 * Nothing here computes, validates or converts a value. Each setter stores its argument as given,
 * null included, and each getter hands back the stored value or reference. Callers fill sections
 * in any order by building a nested object and passing it to the matching setter, and readers must
 * expect any section to be null, because a new instance leaves all nine unset. Five section types
 * keep id, dmid, serilnum and enabled as int, while the last two keep every field as String.
 */
package com.lorbedex.ddb.ui.master.enitity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * No constructor is declared, so only the implicit no-argument one exists. It leaves every section
 * field null and relies on setters to fill them; whatever BaseEntity adds is inherited unchanged.
 */
public class NameResult extends BaseEntity {

    /**
     * Each section field holds a separate object, and the getters return that same object rather
     * than a copy. Editing a section obtained from a getter therefore changes this result without
     * another setter call.
     */
    private DsInfoBean dsInfo;
    private BaseinfoBean baseinfo;
    /**
     * ZongjieBean, unlike the four section types declared after it, has no content field. Code
     * that reads content across all sections has to handle this one separately.
     */
    private ZongjieBean zongjie;
    private XyzdBean xyzd;
    private WxwrBean wxwr;
    private SxxjBean sxxj;
    private BzppBean bzpp;
    /**
     * TjjmBean and TjrmBean store every value as String. Comparing their id or enabled with those
     * of the int-based sections needs an explicit parse first.
     */
    private TjjmBean tjjm;
    private TjrmBean tjrm;

    /**
     * Returns null until setDsInfo has been called with a non-null object, and the same holds for
     * every section getter in this class.
     */
    public DsInfoBean getDsInfo() {
        return dsInfo;
    }

    /**
     * Replaces the whole section rather than merging into it; passing null clears it. The passed
     * object is stored as is, so later changes to it are visible through getDsInfo.
     */
    public void setDsInfo(DsInfoBean dsInfo) {
        this.dsInfo = dsInfo;
    }

    public BaseinfoBean getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BaseinfoBean baseinfo) {
        this.baseinfo = baseinfo;
    }

    public ZongjieBean getZongjie() {
        return zongjie;
    }

    public void setZongjie(ZongjieBean zongjie) {
        this.zongjie = zongjie;
    }

    public XyzdBean getXyzd() {
        return xyzd;
    }

    public void setXyzd(XyzdBean xyzd) {
        this.xyzd = xyzd;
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

    public BzppBean getBzpp() {
        return bzpp;
    }

    public void setBzpp(BzppBean bzpp) {
        this.bzpp = bzpp;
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

    /**
     * Three independent String fields with no format checks. Because the class is static it is
     * created as new NameResult.DsInfoBean() without an enclosing NameResult instance.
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
     * Every field here, birthday and lunar_birthday included, is a plain String. Any date parsing,
     * formatting or comparison happens outside this class on the raw text.
     */
    public static class BaseinfoBean {

        private String birthday;
        /**
         * The underscore in this name carries into getLunar_birthday and setLunar_birthday.
         * Renaming the field without its accessors, or the accessors without the field, breaks any
         * caller or name-based mapping that uses them.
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
     * Has the same fields as XyzdBean minus content. Its numeric fields are int, so a value that
     * was never set reads as 0 and looks the same as a stored 0.
     */
    public static class ZongjieBean {

        /**
         * The int fields here default to 0 when the object is built, not null, so a null check on
         * them is impossible and a 0 check is the only test for an unset value.
         */
        private int id;
        private int dmid;
        private String fileurl;
        private String audiotype;
        private int serilnum;
        private String uploadtime;
        /**
         * Kept as an int rather than a boolean, so any test of it is a numeric comparison made by
         * the caller. This class attaches no meaning to particular values.
         */
        private int enabled;
        /**
         * Stored as a String rather than a number, so summing or sorting lengths needs a parse by
         * the caller, and an unset value reads as null.
         */
        private String timelen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDmid() {
            return dmid;
        }

        public void setDmid(int dmid) {
            this.dmid = dmid;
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

        public int getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(int serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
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
     * Has exactly the same field names and types as WxwrBean, SxxjBean and BzppBean, yet each is
     * its own class. An instance of one cannot be passed to another section's setter, so shared
     * handling needs a field-by-field copy or separate code per type.
     */
    public static class XyzdBean {

        private int id;
        private int dmid;
        /**
         * Present in this and the next three section types but absent from ZongjieBean.
         */
        private String content;
        private String fileurl;
        private String audiotype;
        private int serilnum;
        private String uploadtime;
        private int enabled;
        private String timelen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDmid() {
            return dmid;
        }

        public void setDmid(int dmid) {
            this.dmid = dmid;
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

        public int getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(int serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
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
     * Twin of XyzdBean, field for field. A change to one section type's shape is not carried to
     * the others.
     */
    public static class WxwrBean {

        private int id;
        private int dmid;
        private String content;
        private String fileurl;
        private String audiotype;
        private int serilnum;
        private String uploadtime;
        private int enabled;
        private String timelen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDmid() {
            return dmid;
        }

        public void setDmid(int dmid) {
            this.dmid = dmid;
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

        public int getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(int serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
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
     * Twin of XyzdBean as well, with the same int defaults of 0 for id, dmid, serilnum and enabled
     * when they are not set.
     */
    public static class SxxjBean {

        private int id;
        private int dmid;
        private String content;
        private String fileurl;
        private String audiotype;
        private int serilnum;
        private String uploadtime;
        private int enabled;
        private String timelen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDmid() {
            return dmid;
        }

        public void setDmid(int dmid) {
            this.dmid = dmid;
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

        public int getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(int serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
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
     * The last of the four int-based section types that carry content. After it come two types
     * that keep all values as String.
     */
    public static class BzppBean {

        private int id;
        private int dmid;
        private String content;
        private String fileurl;
        private String audiotype;
        private int serilnum;
        private String uploadtime;
        private int enabled;
        private String timelen;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDmid() {
            return dmid;
        }

        public void setDmid(int dmid) {
            this.dmid = dmid;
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

        public int getSerilnum() {
            return serilnum;
        }

        public void setSerilnum(int serilnum) {
            this.serilnum = serilnum;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(String uploadtime) {
            this.uploadtime = uploadtime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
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
     * Has no dmid field, and id, serilnum and enabled are Strings. A missing value therefore reads
     * as null instead of 0, and callers must check for null before any numeric parse.
     */
    public static class TjjmBean {

        /**
         * A String here, whereas the int id of the sections above defaults to 0. Code that treats
         * both kinds alike must convert one form to the other.
         */
        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        /**
         * Holds text rather than the int used by the five sections above, so matching it against a
         * number needs a conversion, and null is possible.
         */
        private String enabled;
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

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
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
     * Has the same field names and all-String types as TjjmBean, but it is a distinct class, so
     * the two are not interchangeable at setTjjm and setTjrm.
     */
    public static class TjrmBean {

        private String id;
        private String content;
        private String fileurl;
        private String audiotype;
        private String serilnum;
        private String uploadtime;
        private String enabled;
        /**
         * Like every field of this type, a String that stays null until its setter is called.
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

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        /**
         * Returns the stored String as is, null when setTimelen has not been called. No trimming
         * or unit handling is applied.
         */
        public String getTimelen() {
            return timelen;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }
}
