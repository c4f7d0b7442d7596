/*
 * Carries a list of order entries plus a total, and every entry field, including bonus, percent
 * and price, is text. The total is its own String and is not computed from the list, so the two
 * can disagree unless whoever fills the object keeps them in step. Each OrderListBean is filled
 * through its own setters and then placed in the list passed to setOrderList.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NurseBean {
    /**
     * The same List reference is stored and returned, so changes made through getOrderList() show
     * up in this object. It starts as null, not as an empty list.
     */
    private List<OrderListBean> orderList;
    /**
     * Kept as text, so any sum or comparison needs the caller to parse it first.
     */
    private String total;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Nine String fields that are null until set. iscash is also text rather than a boolean, so a
     * caller has to compare its content instead of testing it as a flag.
     */
    public static class OrderListBean {
        private String bonus;
        private String hosno;
        private String image;
        private String iscash;
        private String name;
        private String orderRes;
        private String paytime;
        private String percent;
        private String price;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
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
    }
}
