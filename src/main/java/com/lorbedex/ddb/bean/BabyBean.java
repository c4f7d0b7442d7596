/*
 * Groups a profile (InfoBean) with a list of entries (ChildrenBean) in one object. The outer
 * getters and setters only hold references: setChildren keeps the caller's list itself and
 * getChildren returns that same list, so edits made on either side are shared. Both fields start
 * null, so callers must check them before iterating children or reading info. The nested classes
 * are static, so each can be built and filled on its own and then attached with the setters.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyBean {
    private List<ChildrenBean> children;
    private InfoBean info;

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

    /**
     * ChildrenBean holds seven Strings per entry (bigicon, smicon, caption, description1,
     * description2, entry, url). It has no link to InfoBean or to the other entries, and no field
     * is checked or derived from another.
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
     * InfoBean keeps height, weight and head as Strings, so the caller must parse them before any
     * numeric use. Here images is a single String, unlike the List<String> in BabyAlbumBean, so
     * the two cannot be assigned to each other directly.
     */
    public static class InfoBean {
        private String birthday;
        private String head;
        private String height;
        private String images;
        private String name;
        private String weight;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
