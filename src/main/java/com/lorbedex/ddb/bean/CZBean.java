/*
 * Holds dec, pt, sid, source and type plus an OrderBean, which in turn holds a list of ItemsBean
 * lines (id, name, price, quantity) and a total. Every class here is a plain holder: setters store
 * references and primitives as given and getters return them, with no calculation or check.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CZBean {
    private String dec;
    private CZBean.OrderBean order;
    /**
     * pt is an int and reads 0 until set.
     */
    private int pt;
    private String sid;
    private String source;
    private String type;

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public CZBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(CZBean.OrderBean order) {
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
        private List<CZBean.OrderBean.ItemsBean> items;
        /**
         * total is stored separately from items. For two items at price 2.5 and quantity 3, this
         * code never sets total to 7.5; it stays 0.0 until setTotal runs.
         */
        private double total;

        public List<CZBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<CZBean.OrderBean.ItemsBean> items) {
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
            private String name;
            /**
             * price is a double, so decimal amounts are binary approximations: 0.1 * 3 evaluates
             * to 0.30000000000000004, not 0.3.
             */
            private double price;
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
        }
    }
}
