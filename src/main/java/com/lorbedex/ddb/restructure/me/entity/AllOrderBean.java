/*
 * Result of an order list request: a url string and a list of OrderListBean entries, each holding
 * one order's fields. Neither class has logic. The outer getter returns the list reference itself,
 * so callers read and change the same list. An unset list reads null rather than empty, so code
 * that loops over getOrderList must check for null first.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class AllOrderBean {
    /**
     * Null until set; an empty list and a missing one differ here.
     */
    private List<OrderListBean> orderList;
    private String url;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One order entry, with mostly string fields and two ints, order_type and report.
     */
    public static class OrderListBean {
        private String addtime;
        /**
         * bonus, money, percent and price are strings, so any sum or comparison must parse them
         * first; text that is not a number fails at that point, not here.
         */
        private String bonus;
        private String describe;
        private String hosno;
        private String image;
        private String iscash;
        private String money;
        private String name;
        private String orderRes;
        private String order_id;
        /**
         * order_type and report are ints and read 0 when not set, so 0 cannot be told apart from a
         * missing value.
         */
        private int order_type;
        /**
         * addtime and paytime are kept as raw strings, unparsed.
         */
        private String paytime;
        private String percent;
        private String price;
        private int report;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getHosno() {
            return hosno;
        }

        public void setHosno(String hosno) {
            this.hosno = hosno;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIscash() {
            return iscash;
        }

        public void setIscash(String iscash) {
            this.iscash = iscash;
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

        public String getOrderRes() {
            return orderRes;
        }

        public void setOrderRes(String orderRes) {
            this.orderRes = orderRes;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }
    }
}
