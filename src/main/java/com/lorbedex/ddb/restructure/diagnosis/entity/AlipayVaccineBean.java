/*
 * Carries a payment reply: an alipay string, the order id and a nested group of four wxpay
 * strings. The nested WxpayBean is its own class, separate from the one in
 * AlipayVaccineLotteryBean, so the wxpay parts of the two replies cannot be assigned to each
 * other.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class AlipayVaccineBean {
    private String alipay;
    private String order_id;
    /**
     * Stays null until set, so readers must check it before reaching the four strings.
     */
    private WxpayBean wxpay;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public void setWxpay(WxpayBean wxpay) {
        this.wxpay = wxpay;
    }

    public static class WxpayBean {
        private String noncestr;
        private String prepayid;
        private String sign;
        /**
         * A String like the other three parameters, so nothing here parses or checks it.
         */
        private String timestamp;

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
