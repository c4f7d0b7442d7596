/*
 * Describes an order request in three levels: private top-level fields including randstr and an
 * int pt, one OrderBean with a double total, and a list of ItemsBean entries with id, memo, name
 * and int price and quantity. The fields are reached only through accessors, which store and
 * return values without checks. The total is never computed from the items, so the code that fills
 * the object has to keep the two consistent.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class PayGmsBean {
    private String aid;
    private String dec;
    private String deltime;
    private String memo;
    private String oid;
    private PayGmsBean.OrderBean order;
    /**
     * An int that reads 0 when never set, indistinguishable from an explicit 0.
     */
    private int pt;
    /**
     * randstr is stored as given. This class neither generates nor checks it.
     */
    private String randstr;
    private String sid;
    private String source;
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public PayGmsBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(PayGmsBean.OrderBean order) {
        this.order = order;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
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
        /**
         * The same list reference is stored and returned, and it is null until set.
         */
        private List<PayGmsBean.OrderBean.ItemsBean> items;
        /**
         * The total is a double while each item price is an int, and nothing links them. The
         * caller fills it: for example, two items at 150 plus one at 300 give 600.0.
         */
        private double total;

        public List<PayGmsBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<PayGmsBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public static class ItemsBean {
            private String id;
            private String memo;
            private String name;
            /**
             * An int, so fractional amounts cannot be held. A value such as 1.5 has to be
             * converted by the caller before setPrice.
             */
            private int price;
            private int quantity;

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
