/*
 * Models a record with one Order_listBean and a pic_url string. Order_listBean holds an order's
 * times, identifiers, descriptive text and money amounts as strings, with consult_status and
 * order_status as ints. Nothing is computed or checked here, so totals and status tests are left
 * to callers.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class MyWzDetailsResult {
    /**
     * Null until setOrder_list is called, so callers that read the nested fields must check it
     * first.
     */
    private Order_listBean order_list;
    private String pic_url;

    public Order_listBean getOrder_list() {
        return order_list;
    }

    public void setOrder_list(Order_listBean order_list) {
        this.order_list = order_list;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public static class Order_listBean {
        private String addtime;
        private String alipay_wx_sn;
        /**
         * cheap_money, order_money and pay_money are strings, so any arithmetic needs parsing
         * first. For example, new BigDecimal("0.10") keeps the value exact, whereas adding 0.1 and
         * 0.2 as doubles gives 0.30000000000000004.
         */
        private String cheap_money;
        /**
         * consult_status and order_status are ints that read 0 when unset, and this class does not
         * define what each number means.
         */
        private int consult_status;
        private String depict;
        private String img;
        private String name;
        private String order_money;
        /**
         * order_no and alipay_wx_sn are strings, so long digit runs are kept exactly rather than
         * rounded.
         */
        private String order_no;
        private int order_status;
        private String pay_money;
        private String pay_time;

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

        public String getCheap_money() {
            return cheap_money;
        }

        public void setCheap_money(String cheap_money) {
            this.cheap_money = cheap_money;
        }

        public int getConsult_status() {
            return consult_status;
        }

        public void setConsult_status(int consult_status) {
            this.consult_status = consult_status;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }
    }
}
