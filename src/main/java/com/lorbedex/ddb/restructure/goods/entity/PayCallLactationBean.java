/*
 * Holds a list of delivery types, a pic_url string and a Shop_infoBean with the item's cover
 * picture, name, price, unit and activity_remission. Every field is a plain value with a getter
 * and setter; nothing is checked or derived here.
 */
package com.lorbedex.ddb.restructure.goods.entity;

import java.util.List;

public class PayCallLactationBean {
    /**
     * Each entry pairs an int id with a display name; a missing list stays null.
     */
    private List<Delivery_typeBean> delivery_type;
    private String pic_url;
    private Shop_infoBean shop_info;

    public List<Delivery_typeBean> getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(List<Delivery_typeBean> delivery_type) {
        this.delivery_type = delivery_type;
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

    public static class Delivery_typeBean {
        /**
         * id is an int and reads 0 when never set, so 0 cannot be told apart from an absent id.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Shop_infoBean {
        /**
         * activity_remission and present_price are text; any price sum needs parsing first.
         */
        private String activity_remission;
        /**
         * cover_img is a single string, unlike the list of pictures in LactationGoodsBean.
         */
        private String cover_img;
        private String name;
        private String present_price;
        private String unit;

        public String getActivity_remission() {
            return activity_remission;
        }

        public void setActivity_remission(String activity_remission) {
            this.activity_remission = activity_remission;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPresent_price() {
            return present_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
