/*
 * Wraps one order record, reached through getOrderXq, whose fields are strings except for two
 * ints, order_type and report. getOrderXq returns null until set, so any field read through it
 * needs a null check first.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class GMSOrderDetailsNewBean {
    private OrderXqBean orderXq;

    public OrderXqBean getOrderXq() {
        return orderXq;
    }

    public void setOrderXq(OrderXqBean orderXq) {
        this.orderXq = orderXq;
    }

    /**
     * Has the same order fields as GmsOrderDetailsBean.OrderBean except that alipay_wx_sn is
     * present and pay_type and report_img are absent. Being a different class, it cannot be passed
     * where that one is expected.
     */
    public static class OrderXqBean {
        private String addtime;
        private String alipay_wx_sn;
        private String describe;
        private String image;
        /**
         * money is a String, so any arithmetic on it needs a parse by the caller first.
         */
        private String money;
        private String name;
        private String order_no;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from a real 0; the same
         * holds for report.
         */
        private int order_type;
        private String pay_time;
        private int report;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAlipay_wx_sn() {
            return alipay_wx_sn;
        }

        public void setAlipay_wx_sn(String alipay_wx_sn) {
            this.alipay_wx_sn = alipay_wx_sn;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }
    }
}
