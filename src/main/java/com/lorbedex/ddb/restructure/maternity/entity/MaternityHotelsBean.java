/*
 * Carries the month-center list response: an image prefix, a text field and a list of entries.
 * MaternityHotelsPresenterImp passes the whole object to its sync. RankingAdapter uses each
 * entry's title, image, virtual_* scores and zh_scores to draw one ranked card.
 */
package com.lorbedex.ddb.restructure.maternity.entity;

import java.util.List;

public class MaternityHotelsBean {

    private String image_url;
    private String month_center_js;
    /**
     * May be null; RankingAdapter treats a null list as empty.
     */
    private List<MonthCenterBean> month_center;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMonth_center_js() {
        return month_center_js;
    }

    public void setMonth_center_js(String month_center_js) {
        this.month_center_js = month_center_js;
    }

    public List<MonthCenterBean> getMonth_center() {
        return month_center;
    }

    public void setMonth_center(List<MonthCenterBean> month_center) {
        this.month_center = month_center;
    }

    /**
     * One ranked entry; the scores are strings, so RankingAdapter puts them into its labels
     * exactly as received.
     */
    public static class MonthCenterBean {

        private int id;
        private String title;
        private String image;
        private String virtual_hj;
        private String virtual_zz;
        private String virtual_yzc;
        private String virtual_hl;
        private String virtual_rjjg;
        /**
         * Must parse as a float, because RankingAdapter halves it for the star view, e.g. "8"
         * gives 4.0 stars.
         */
        private String zh_scores;

        public String getZh_scores() {
            return zh_scores;
        }

        public void setZh_scores(String zh_scores) {
            this.zh_scores = zh_scores;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVirtual_hj() {
            return virtual_hj;
        }

        public void setVirtual_hj(String virtual_hj) {
            this.virtual_hj = virtual_hj;
        }

        public String getVirtual_zz() {
            return virtual_zz;
        }

        public void setVirtual_zz(String virtual_zz) {
            this.virtual_zz = virtual_zz;
        }

        public String getVirtual_yzc() {
            return virtual_yzc;
        }

        public void setVirtual_yzc(String virtual_yzc) {
            this.virtual_yzc = virtual_yzc;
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
    }
}
