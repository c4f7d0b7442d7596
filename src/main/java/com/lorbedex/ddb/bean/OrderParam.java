/*
 * Describes an order request in three levels: top-level fields, one OrderBean with promo and
 * total, and a list of ItemsBean entries with id, name, price, quantity and typ. Every field is
 * public and also has a getter and setter, so code can write either way and both reach the same
 * storage. No setter adds checks. The order total is stored separately from the items and is never
 * derived from them here.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class OrderParam {
    /**
     * Public, like every field in this class, so direct assignment skips the setter. Keep both
     * routes in mind if logic is ever added to a setter.
     */
    public String aid;
    public String dec;
    public String deltime;
    public String memo;
    public String oid;
    public OrderParam.OrderBean order;
    /**
     * A primitive int, so it reads 0 when never set. A caller cannot tell an explicit 0 from a
     * missing value.
     */
    public int pt;
    public String sid;
    public String source;
    public String type;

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

    public OrderParam.OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderParam.OrderBean order) {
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
        /**
         * The same list reference goes in and comes out, and it starts as null.
         */
        public List<OrderParam.OrderBean.ItemsBean> items;
        public String promo;
        /**
         * Stored, not computed. With two items at price 4.5 and quantity 2, the caller must set
         * 9.0 itself. A double also carries binary rounding, so 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        public double total;

        public List<OrderParam.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<OrderParam.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public String getPromo() {
            return promo;
        }

        public void setPromo(String promo) {
            this.promo = promo;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public static class ItemsBean {
            public String id;
            public String name;
            public double price;
            public int quantity;
            /**
             * typ is kept as text exactly as set, and nothing restricts its values.
             */
            public String typ;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getTyp() {
                return typ;
            }

            public void setTyp(String typ) {
                this.typ = typ;
            }
        }
    }
}
