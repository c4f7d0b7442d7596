/*
 * Describes one item by id, name and price strings together with a list of CouponsBean entries,
 * each a mutable bean of coupon text fields, a select flag and a user_coupon_id. Setters keep
 * references as given, so the coupons list read back is the same object that was set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NamingGoodsBean {
    private String id;
    private String name;
    /**
     * price is a String here, unlike the int price in NamePayParams.OrderBean.ItemsBean, so moving
     * a value from one to the other needs an explicit conversion.
     */
    private String price;
    /**
     * coupons is null until setCoupons runs; callers that loop over getCoupons() have to handle
     * that case.
     */
    private List<CouponsBean> coupons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public static class CouponsBean {
        private String coupon_status;
        private String desc_fullredu;
        private String discount;
        private String endtime;
        private String name;
        private String product_name;
        private String purpose;
        /**
         * select starts false and is not tied to any other field; nothing here keeps only one
         * coupon in the list selected.
         */
        private boolean select;
        /**
         * user_coupon_id appears only in this coupon type, not in
         * NameResultNewBean.CouponListBean; its getter and setter keep the underscore, so the bean
         * property name is user_coupon_id.
         */
        private String user_coupon_id;

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public String getDesc_fullredu() {
            return desc_fullredu;
        }

        public void setDesc_fullredu(String desc_fullredu) {
            this.desc_fullredu = desc_fullredu;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }
    }
}
