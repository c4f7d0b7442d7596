/*
 * Holds a maternity centre details response as plain getter/setter beans. The root wraps one
 * MonthCenterBean, which carries several strings and three lists that the adapters read directly.
 * Nothing here validates or fills defaults: every field starts null and each getter returns
 * exactly what was last set, so every reader must handle null lists and strings.
 */
package com.lorbedex.ddb.restructure.maternity.entity;

import java.util.List;

public class MaternityDetailsBean {
    /**
     * Null until set; all nested data is reached through getMonth_center, which may return null.
     */
    private MonthCenterBean month_center;

    public MonthCenterBean getMonth_center() {
        return month_center;
    }

    public void setMonth_center(MonthCenterBean month_center) {
        this.month_center = month_center;
    }

    /**
     * Static, so instances need no enclosing MaternityDetailsBean object.
     */
    public static class MonthCenterBean {
        /**
         * Read as a whole by MaternityXinAdapter; getFeeling returns the stored list itself, not a
         * copy, so edits to it are seen by an adapter holding it.
         */
        private List<MaternityDetailsBean.MonthCenterBean.FeelingBean> feeling;
        /**
         * Plain strings that DetailsPlAdapter shows on its non-zero page, with no score column.
         */
        private List<String> gs_scores;
        private List<String> label_id;
        private String title;
        /**
         * These virtual_ strings and zh_scores stay text; nothing in the bean parses them into
         * numbers.
         */
        private String virtual_hj;
        private String virtual_hl;
        private String virtual_rjjg;
        private String virtual_yzc;
        private String virtual_zz;
        private String xq_image;
        private String zh_scores;
        /**
         * The name and score pairs that DetailsPlAdapter lists on page 0.
         */
        private List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> zz_scores;

        public List<MaternityDetailsBean.MonthCenterBean.FeelingBean> getFeeling() {
            return feeling;
        }

        public void setFeeling(List<MaternityDetailsBean.MonthCenterBean.FeelingBean> feeling) {
            this.feeling = feeling;
        }

        public List<String> getGs_scores() {
            return gs_scores;
        }

        public void setGs_scores(List<String> gs_scores) {
            this.gs_scores = gs_scores;
        }

        public List<String> getLabel_id() {
            return label_id;
        }

        public void setLabel_id(List<String> label_id) {
            this.label_id = label_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVirtual_hj() {
            return virtual_hj;
        }

        public void setVirtual_hj(String virtual_hj) {
            this.virtual_hj = virtual_hj;
        }

        public String getVirtual_hl() {
            return virtual_hl;
        }

        public void setVirtual_hl(String virtual_hl) {
            this.virtual_hl = virtual_hl;
        }

        public String getVirtual_rjjg() {
            return virtual_rjjg;
        }

        public void setVirtual_rjjg(String virtual_rjjg) {
            this.virtual_rjjg = virtual_rjjg;
        }

        public String getVirtual_yzc() {
            return virtual_yzc;
        }

        public void setVirtual_yzc(String virtual_yzc) {
            this.virtual_yzc = virtual_yzc;
        }

        public String getVirtual_zz() {
            return virtual_zz;
        }

        public void setVirtual_zz(String virtual_zz) {
            this.virtual_zz = virtual_zz;
        }

        public String getXq_image() {
            return xq_image;
        }

        public void setXq_image(String xq_image) {
            this.xq_image = xq_image;
        }

        public String getZh_scores() {
            return zh_scores;
        }

        public void setZh_scores(String zh_scores) {
            this.zh_scores = zh_scores;
        }

        public List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> getZz_scores() {
            return zz_scores;
        }

        public void setZz_scores(List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> zz_scores) {
            this.zz_scores = zz_scores;
        }

        /**
         * One written experience; every field, including comment_time and the head_img address, is
         * a string passed to views or Glide unchanged.
         */
        public static class FeelingBean {
            private String comment;
            private String comment_time;
            private String head_img;
            private String name;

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
        }

        /**
         * score is kept as a String, which matters: it goes straight into TextView.setText, and an
         * int there would be looked up as a string resource id instead of being shown.
         */
        public static class ZzScoresBean {
            private String name;
            private String score;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
