/*
 * Groups three lists, banner, messageinfo and noticeinfo, each of a small static nested bean whose
 * accessors only store and return strings. Every list is null until its setter is called, and the
 * stored reference is the caller's own list, so changes to it are visible through the getter.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NewScreenIngBean {
    private List<BannerBean> banner;
    private List<MessageinfoBean> messageinfo;
    private List<NoticeinfoBean> noticeinfo;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<MessageinfoBean> getMessageinfo() {
        return messageinfo;
    }

    public void setMessageinfo(List<MessageinfoBean> messageinfo) {
        this.messageinfo = messageinfo;
    }

    public List<NoticeinfoBean> getNoticeinfo() {
        return noticeinfo;
    }

    public void setNoticeinfo(List<NoticeinfoBean> noticeinfo) {
        this.noticeinfo = noticeinfo;
    }

    public static class NoticeinfoBean {
        private String id;
        private String image;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * MessageinfoBean and NoticeinfoBean both carry id and title, but MessageinfoBean has a
     * createtime string where NoticeinfoBean has an image, and they share no supertype.
     */
    public static class MessageinfoBean {
        private String id;
        /**
         * createtime is text, so sorting messages by it follows character order unless the caller
         * parses it.
         */
        private String createtime;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class BannerBean {
        private String pic;
        /**
         * rear_id keeps its underscore in getRear_id and setRear_id, so the bean property name is
         * rear_id.
         */
        private String rear_id;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRear_id() {
            return rear_id;
        }

        public void setRear_id(String rear_id) {
            this.rear_id = rear_id;
        }
    }
}
