/*
 * Holds a payment request with private fields reached through plain accessors: top-level values
 * such as aid, course_id, deltime, ishasdeposit, memo, mervar, oid and source, plus one OrderBean.
 * OrderBean adds sharestatus and coupon_id beside a double total and an item list. Each item pairs
 * a double deposit with an int price and quantity. Nothing is computed or validated, so totals,
 * deposits and item lines stay consistent only if the code that fills the object makes them so.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * Body of an order sent to shopping/orders/prepay.php: who pays (sid), how (pt 0 WeChat, 1
 * Alipay), what for (dec, type) and the order itself (prices in fen).
 */
public class PayPeremBean {
    private String aid;
    private String course_id;
    private String dec;
    private String deltime;
    /**
     * ishasdeposit is a String here, unlike the boolean of the same name in OrderAttributeBean.
     * Copying between the two needs an explicit conversion, such as String.valueOf(flag).
     */
    private String ishasdeposit;
    private String memo;
    private String mervar;
    private String oid;
    private PayPeremBean.OrderBean order;
    /**
     * An int that reads 0 when never set, so an unset value and an explicit 0 look the same.
     */
    private int pt;
    private String sid;
    private String source;
    /**
     * type is free text. This class places no limit on its values.
     */
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getDeltime() {
        return deltime;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public String getIshasdeposit() {
        return ishasdeposit;
    }

    public void setIshasdeposit(String ishasdeposit) {
        this.ishasdeposit = ishasdeposit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMervar() {
        return mervar;
    }

    public void setMervar(String mervar) {
        this.mervar = mervar;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public PayPeremBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(PayPeremBean.OrderBean order) {
        this.order = order;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class OrderBean {
        private List<PayPeremBean.OrderBean.ItemsBean> items;
        /**
         * sharestatus is text stored as given, with no effect on total or items.
         */
        private String sharestatus;
        /**
         * A double total sits beside int item prices and double deposits, and the class never sums
         * them. The caller sets it: for example, items priced 1000 and 2500, each with quantity 1,
         * give 3500.0.
         */
        private double total;
        /**
         * Left null unless setCoupon_id is called. Nothing checks it against the items or the
         * total.
         */
        private String coupon_id;

        public List<PayPeremBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<PayPeremBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public String getSharestatus() {
            return sharestatus;
        }

        public void setSharestatus(String sharestatus) {
            this.sharestatus = sharestatus;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public static class ItemsBean {
            /**
             * deposit defaults to 0.0 and is independent of price. Nothing here subtracts or
             * compares the two.
             */
            private double deposit;
            private String id;
            private String memo;
            private String name;
            /**
             * price and quantity are ints. A caller that multiplies them in int can overflow:
             * 50,000,000 × 50 exceeds Integer.MAX_VALUE of 2,147,483,647 and wraps negative, so
             * widen to long before multiplying.
             */
            private int price;
            private int quantity;

            public double getDeposit() {
                return deposit;
            }

            public void setDeposit(double deposit) {
                this.deposit = deposit;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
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
