/*
 * Holds a lactation goods item as plain fields: its reviews (AssessBean), a review count, an
 * assessStar string, a pic_url string, the item data (Shop_infoBean) and review tags (TagsBean).
 * Lists and strings stay null until set, while assessCount and each review's star default to 0.
 */
package com.lorbedex.ddb.restructure.goods.entity;

import java.util.List;

public class LactationGoodsBean {
    /**
     * Each entry is one row for GoodsplAdapter, which reads name, star, comment, head_img and
     * comment_time.
     */
    private List<AssessBean> assess;
    /**
     * assessCount is an int while assessStar is text; the two are separate fields and nothing here
     * keeps them in step.
     */
    private int assessCount;
    private String assessStar;
    private String pic_url;
    private Shop_infoBean shop_info;
    /**
     * Each tag's name becomes one chip in PlRecyclerAdapter.
     */
    private List<TagsBean> tags;

    public List<AssessBean> getAssess() {
        return assess;
    }

    public void setAssess(List<AssessBean> assess) {
        this.assess = assess;
    }

    public int getAssessCount() {
        return assessCount;
    }

    public void setAssessCount(int assessCount) {
        this.assessCount = assessCount;
    }

    public String getAssessStar() {
        return assessStar;
    }

    public void setAssessStar(String assessStar) {
        this.assessStar = assessStar;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Shop_infoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(Shop_infoBean shop_info) {
        this.shop_info = shop_info;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public static class AssessBean {
        private String comment;
        /**
         * GoodsplAdapter shows only the part of this value before the first space.
         */
        private String comment_time;
        /**
         * GoodsplAdapter appends this value to its base url before loading it.
         */
        private String head_img;
        private String name;
        /**
         * star is a double, so a review that never set it has 0.0, and GoodsplAdapter passes that
         * 0.0 to both the score text and the star row.
         */
        private double star;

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

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
            this.star = star;
        }
    }

    public static class Shop_infoBean {
        private String activity_name;
        /**
         * carousel_img and label_name are lists of plain strings; a missing list stays null, so
         * readers must check before iterating.
         */
        private List<String> carousel_img;
        private String describe;
        private List<String> label_name;
        /**
         * Prices and sales_num are text, not numbers; compare or add them only after parsing.
         */
        private String original_price;
        private String present_price;
        private String sales_num;
        /**
         * shop_id is an int and reads 0 when never set.
         */
        private int shop_id;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public List<String> getCarousel_img() {
            return carousel_img;
        }

        public void setCarousel_img(List<String> carousel_img) {
            this.carousel_img = carousel_img;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<String> getLabel_name() {
            return label_name;
        }

        public void setLabel_name(List<String> label_name) {
            this.label_name = label_name;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPresent_price() {
            return present_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }
    }

    public static class TagsBean {
        /**
         * The text PlRecyclerAdapter shows on the tag chip.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
