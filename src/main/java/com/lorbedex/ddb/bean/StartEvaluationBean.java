/*
 * Holds the same top-level fields as SelectedPayBean (aid, dec, oid, sid, source, type and an
 * order), but with pt as a String. Its order is simpler: OrderBean adds linkPhone, and its
 * ItemsBean rows carry only id, name, price and quantity. None of its classes implements
 * Serializable, so, unlike SelectedPayBean, it cannot go through Java serialization. Setters store
 * references as given and getters return them unchanged.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class StartEvaluationBean {
    private String aid;
    private String dec;
    private String oid;
    private StartEvaluationBean.OrderBean order;
    /**
     * A String here, so it reads null when never set, not 0 as the int field of the same name in
     * SelectedPayBean does.
     */
    private String pt;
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

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public StartEvaluationBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(StartEvaluationBean.OrderBean order) {
        this.order = order;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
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

    /**
     * This is a different type from SelectedPayBean.OrderBean despite the same simple name. The
     * qualified name used by the outer field keeps the two apart when both are in scope.
     */
    public static class OrderBean {
        private List<StartEvaluationBean.OrderBean.ItemsBean> items;
        private String linkPhone;
        /**
         * Stored as given and never summed from items, so changing an item's price leaves it
         * unchanged.
         */
        private double total;

        public List<StartEvaluationBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<StartEvaluationBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        /**
         * One order row. price is a double that reads 0.0 when unset, while quantity is a String
         * that must be parsed before it can be combined with price.
         */
        public static class ItemsBean {
            private String id;
            private String name;
            private double price;
            private String quantity;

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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
