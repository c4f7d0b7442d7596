/*
 * Holds a smaller payment request: dec, remarks and sid as text, two ints ntype and pt, and an
 * OrderBean whose int total sits beside a list of items. Items have no String id. Instead they
 * carry the ints serid and xltype with name, price and quantity. All numeric fields default to 0,
 * and the total is never derived from the items, so the caller fills both and keeps them in step.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class PayPersonalBean {
    private String dec;
    /**
     * ntype and pt are ints, so each reads 0 when never set and cannot be told apart from an
     * explicit 0.
     */
    private int ntype;
    private PayPersonalBean.OrderBean order;
    private int pt;
    private String remarks;
    private String sid;

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public PayPersonalBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(PayPersonalBean.OrderBean order) {
        this.order = order;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public static class OrderBean {
        private List<PayPersonalBean.OrderBean.ItemsBean> items;
        /**
         * Stored, not computed: three items at 500 with quantity 1 need the caller to set 1500.
         * Being an int, it cannot hold fractions.
         */
        private int total;

        public List<PayPersonalBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<PayPersonalBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean {
            private String name;
            private int price;
            private int quantity;
            /**
             * An int, so it reads 0 when unset. An id that arrives as text must be parsed, for
             * example with Integer.parseInt, before setSerid.
             */
            private int serid;
            private int xltype;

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

            public int getSerid() {
                return serid;
            }

            public void setSerid(int serid) {
                this.serid = serid;
            }

            public int getXltype() {
                return xltype;
            }

            public void setXltype(int xltype) {
                this.xltype = xltype;
            }
        }
    }
}
