/*
 * Groups three parts into one object: a list of child entries, one info record and one prisk
 * record, each a static nested class of plain string or int fields. The outer getters return the
 * stored references directly, so a caller that edits the returned list or a nested bean changes
 * this object too. Nothing is built on construction: children, info and prisk all stay null until
 * their setters run, so readers must check for null before dereferencing them.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MotherBean {
    /**
     * The setter keeps the caller's list reference, not a copy; a null list is stored as null, and
     * an empty one iterates zero times.
     */
    private List<ChildrenBean> children;
    private InfoBean info;
    private PriskBean prisk;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public PriskBean getPrisk() {
        return prisk;
    }

    public void setPrisk(PriskBean prisk) {
        this.prisk = prisk;
    }

    /**
     * One child entry made of two icon strings, a caption, two descriptions, an entry string and a
     * url, all text with no validation and null until set.
     */
    public static class ChildrenBean {
        private String bigicon;
        private String caption;
        private String description1;
        private String description2;
        private String entry;
        private String smicon;
        private String url;

        public String getBigicon() {
            return bigicon;
        }

        public void setBigicon(String bigicon) {
            this.bigicon = bigicon;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getDescription1() {
            return description1;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public String getDescription2() {
            return description2;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getSmicon() {
            return smicon;
        }

        public void setSmicon(String smicon) {
            this.smicon = smicon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Info record with five string values and one int status; status reads 0 when it was never
     * set.
     */
    public static class InfoBean {
        /**
         * Kept as text like weeks, so any arithmetic on it needs parsing first, and a null or
         * non-numeric value would fail to parse.
         */
        private String diffday;
        private String facility;
        private String mname;
        private String mphoto;
        private int status;
        private String weeks;

        public String getDiffday() {
            return diffday;
        }

        public void setDiffday(String diffday) {
            this.diffday = diffday;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getMphoto() {
            return mphoto;
        }

        public void setMphoto(String mphoto) {
            this.mphoto = mphoto;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }
    }

    /**
     * Keeps the htmlurl and imgurl strings together; both are null until set and are returned
     * exactly as stored.
     */
    public static class PriskBean {
        private String htmlurl;
        private String imgurl;

        public String getHtmlurl() {
            return htmlurl;
        }

        public void setHtmlurl(String htmlurl) {
            this.htmlurl = htmlurl;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
