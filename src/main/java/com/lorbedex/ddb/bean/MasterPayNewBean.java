/*
 * Bundles two lists, coupon entries and detail entries, each of a Serializable nested type, so the
 * whole object can be written with Java serialization when the lists themselves are serializable.
 * Both entry types carry a boolean select flag that starts false. Setting it on one entry does
 * nothing to the others, so any single-selection rule has to be kept by the caller. Setters store
 * references as given and getters return them unchanged.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class MasterPayNewBean implements Serializable {
    private List<CouponListBean> couponList;
    private List<DetListBean> detList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<DetListBean> getDetList() {
        return detList;
    }

    public void setDetList(List<DetListBean> detList) {
        this.detList = detList;
    }

    public static class CouponListBean implements Serializable {
        /**
         * Every coupon field other than select is a String, including discount and endtime, so
         * comparing amounts or end times needs conversion outside this class.
         */
        private String coupon_status;
        private String desc_fullredu;
        private String discount;
        private String endtime;
        private String product_name;
        private String purpose;
        /**
         * A primitive boolean, so a newly created coupon entry stays unselected until
         * setSelect(true) is called.
         */
        private boolean select;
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

    /**
     * Has the same fields as MasterDetailsBean.ProductsBean but is a separate class, so a list of
     * one type cannot be assigned to a variable of the other.
     */
    public static class DetListBean implements Serializable {
        private String orderStatus;
        private String orderid;
        private String payStatus;
        private String product_id;
        private boolean select;
        private String name;
        /**
         * price is a String; summing the prices of selected entries means parsing each one, and a
         * non-numeric value fails only at that parse.
         */
        private String price;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
    }
}
