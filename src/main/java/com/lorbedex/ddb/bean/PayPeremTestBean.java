/*
 * Holds a payment request that adds personal text fields, birthday, birthhour, name, surname and
 * sex, to the aid, dec, mervar, oid, sid, source and type values and an int pt. Its OrderBean
 * keeps coupon_id, an item list and an int total, and each item has id, name and int price and
 * quantity. Every amount here is an integer, so no fractional value can be carried. Accessors
 * store and return values without checks.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class PayPeremTestBean {
    private String aid;
    /**
     * birthday and birthhour are separate Strings, and no date or time format is enforced.
     */
    private String birthday;
    private String birthhour;
    private String dec;
    private String mervar;
    /**
     * name and surname are stored separately and never joined here.
     */
    private String name;
    private String oid;
    private PayPeremTestBean.OrderBean order;
    /**
     * An int that reads 0 when never set.
     */
    private int pt;
    private String sex;
    private String sid;
    private String source;
    private String surname;
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthhour() {
        return birthhour;
    }

    public void setBirthhour(String birthhour) {
        this.birthhour = birthhour;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getMervar() {
        return mervar;
    }

    public void setMervar(String mervar) {
        this.mervar = mervar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public PayPeremTestBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(PayPeremTestBean.OrderBean order) {
        this.order = order;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class OrderBean {
        /**
         * null until set, and not checked against the items.
         */
        private String coupon_id;
        private List<PayPeremTestBean.OrderBean.ItemsBean> items;
        /**
         * Unlike the double totals in PayPeremBean and PayGmsBean, this total is an int, so a
         * value like 99.5 cannot be held. Two items at 1999 give 3998, which the caller must
         * compute and set itself.
         */
        private int total;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public List<PayPeremTestBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<PayPeremTestBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean {
            private String id;
            private String name;
            private int price;
            private int quantity;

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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
