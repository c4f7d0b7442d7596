/*
 * Carries the same payment reply shape as AlipayVaccineBean, plus a customer_service string. It
 * declares its own WxpayBean with the same four string fields, a type distinct from
 * AlipayVaccineBean.WxpayBean. It also declares a CustomerServiceDTO that holds a phone and two
 * wx_ strings.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class AlipayVaccineLotteryBean {
    private String alipay;
    /**
     * A plain String, not of the CustomerServiceDTO type declared below.
     */
    private String customer_service;
    private String order_id;
    private WxpayBean wxpay;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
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

    /**
     * Three string contact fields, each null until set.
     */
    public static class CustomerServiceDTO {
        private String phone;
        private String wx_code;
        private String wx_hao;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWx_code() {
            return wx_code;
        }

        public void setWx_code(String wx_code) {
            this.wx_code = wx_code;
        }

        public String getWx_hao() {
            return wx_hao;
        }

        public void setWx_hao(String wx_hao) {
            this.wx_hao = wx_hao;
        }
    }

    /**
     * Same fields as AlipayVaccineBean.WxpayBean but a separate class, so code written for one
     * cannot take the other without copying.
     */
    public static class WxpayBean {
        private String noncestr;
        private String prepayid;
        private String sign;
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
