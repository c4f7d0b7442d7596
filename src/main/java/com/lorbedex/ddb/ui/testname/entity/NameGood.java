/*
 * A setter-filled holder of the product and its nested CouponsBean list. Price and discount are
 * Strings, so any total must be parsed from them. With price "100", a type "1" coupon with
 * discount "0.8" gives 80, and a type "2" coupon with discount "10" gives 90. select is the only
 * field that is not a String.
 */
package com.lorbedex.ddb.ui.testname.entity;

import java.util.List;

/**
 * The name-test service as the shop sells it (namegood.php): id, name, price in yuan, the
 * description as HTML, and the signed-in user's coupons for it.
 */
public class NameGood {
    private String id;
    private String name;
    /**
     * Text, not a number; nothing here parses or rounds it.
     */
    private String price;
    private String html;
    /**
     * Null until setCoupons. getCoupons returns this same list, so changes to its elements, such
     * as their select flags, show through this object.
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

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * One coupon: type "1" multiplies the price by discount, type "2" takes discount off it;
     * coupon_status "0" soon expiring, "1" used, "2" new, "3" expired; endtime as
     * "yyyy-MM-dd HH:mm:ss". select is whether the user picked it on the pay screen.
     */
    public static class CouponsBean {
        private String coupon_id;
        private String type;
        /**
         * A status code held as text, so compare it as a String, for example "2".equals(...), not
         * as an int.
         */
        private String coupon_status;
        /**
         * Read it only together with type, which decides whether it is a factor or an amount.
         */
        private String discount;
        private String desc_fullredu;
        private String name;
        private String product_name;
        private String purpose;
        /**
         * Text in the format above; comparing it with the current time needs parsing, and the
         * format carries no time zone.
         */
        private String endtime;
        /**
         * Defaults to false, so a coupon stays unselected until setSelect(true).
         */
        private boolean select;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDesc_fullredu() {
            return desc_fullredu;
        }

        public void setDesc_fullredu(String desc_fullredu) {
            this.desc_fullredu = desc_fullredu;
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

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
