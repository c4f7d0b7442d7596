/*
 * Models a record with a list of DynamiListBean entries under dynami_list and a pic_url string.
 * Each entry holds dynami_id, addtime, content, title, a single images string and a list of label
 * names. The class stores and returns these references without copying or checking them.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class MoreDtBean {
    private List<DynamiListBean> dynami_list;
    private String pic_url;

    public List<DynamiListBean> getDynami_list() {
        return dynami_list;
    }

    public void setDynami_list(List<DynamiListBean> dynami_list) {
        this.dynami_list = dynami_list;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public static class DynamiListBean {
        private String addtime;
        private String content;
        private String dynami_id;
        /**
         * images is one String here, while DtDetailsNewBean.DynamicBean keeps images as a
         * List<String>, so code that moves an entry between the two types has to convert this
         * value.
         */
        private String images;
        /**
         * Kept by reference and null until set.
         */
        private List<String> label_name;
        private String title;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDynami_id() {
            return dynami_id;
        }

        public void setDynami_id(String dynami_id) {
            this.dynami_id = dynami_id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public List<String> getLabel_name() {
            return label_name;
        }

        public void setLabel_name(List<String> label_name) {
            this.label_name = label_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
