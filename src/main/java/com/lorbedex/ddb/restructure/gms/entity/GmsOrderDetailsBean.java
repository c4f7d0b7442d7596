/*
 * Pairs one OrderBean with a url string, each null until set. OrderBean holds an order's details
 * as strings plus two ints, order_type and report, with no validation. It repeats most of
 * GMSOrderDetailsNewBean.OrderXqBean but has pay_type and report_img where that class has
 * alipay_wx_sn, and the two are not interchangeable.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class GmsOrderDetailsBean {
    private OrderBean order;
    /**
     * url sits beside the order rather than inside it, just as GmsOrderFragmentBean keeps a url
     * next to its order list.
     */
    private String url;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class OrderBean {
        private String addtime;
        private String describe;
        private String image;
        private String money;
        private String name;
        private String order_no;
        private int order_type;
        private String pay_time;
        /**
         * pay_type is text, unlike the int order_type, so any comparison on it is a string
         * comparison.
         */
        private String pay_type;
        /**
         * report is an int while report_img is a String, and nothing here links them, so either
         * can be set without the other.
         */
        private int report;
        private String report_img;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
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

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public String getReport_img() {
            return report_img;
        }

        public void setReport_img(String report_img) {
            this.report_img = report_img;
        }
    }
}
