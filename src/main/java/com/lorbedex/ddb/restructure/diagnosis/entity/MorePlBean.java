/*
 * Models a record with a notice string, a pic_url string and a list of VirtualAssessBean review
 * entries, each made of five strings. The getter hands back the stored list itself, so edits made
 * through getVirtual_assess change this object.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class MorePlBean {
    private String notice;
    private String pic_url;
    private List<VirtualAssessBean> virtual_assess;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<VirtualAssessBean> getVirtual_assess() {
        return virtual_assess;
    }

    public void setVirtual_assess(List<VirtualAssessBean> virtual_assess) {
        this.virtual_assess = virtual_assess;
    }

    /**
     * One review entry; all five fields are null until set.
     */
    public static class VirtualAssessBean {
        private String comment;
        private String comment_time;
        private String head_img;
        private String name;
        /**
         * star is text here, unlike the double in LeaseBeanResult.VirtualAssesDTO, so a caller
         * must parse it. For example, Double.parseDouble("4.5") gives 4.5, while a null or
         * non-numeric value makes that call throw.
         */
        private String star;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
