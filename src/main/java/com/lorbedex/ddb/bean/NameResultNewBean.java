/*
 * Declares no state of its own and only nests CouponListBean, a mutable bean of coupon strings
 * plus a select flag.
 */
package com.lorbedex.ddb.bean;

public class NameResultNewBean {

    /**
     * CouponListBean has the same fields as NamingGoodsBean.CouponsBean minus name and
     * user_coupon_id, but the two are unrelated types, so converting between them means copying
     * each field.
     */
    public static class CouponListBean {
        private String coupon_status;
        private String desc_fullredu;
        /**
         * discount and endtime are held as text; nothing here parses them, so any amount or expiry
         * check happens in the caller.
         */
        private String discount;
        private String endtime;
        private String product_name;
        private String purpose;
        /**
         * select is a primitive boolean that starts false, and its getter is isSelect, giving the
         * bean property name select.
         */
        private boolean select;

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
    }
}
