/*
 * Holds an order summary made of identifier strings, two int values ntype and pt, and a nested
 * order with a coupon_id, a total and a list of line items. The nested OrderBean and ItemsBean
 * hold the items with their per-item price and quantity. Nothing here computes total from the
 * items or checks it against them, so whatever sets total decides its value. Every accessor is a
 * plain get or set with no copying, and unlike MasterDetailsBean none of these types implement
 * Serializable.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MasterNamePayBean {
    private String aid;
    private String dec;
    private String delnum;
    /**
     * dsid is a String here, while MasterNamePayParams keeps dsid as an int.
     */
    private String dsid;
    private String memo;
    /**
     * ntype is an int here but a String in MasterNamePayParams, so moving the value between the
     * two classes needs a conversion.
     */
    private int ntype;
    private String oid;
    private MasterNamePayBean.OrderBean order;
    private int pt;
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

    public String getDelnum() {
        return delnum;
    }

    public void setDelnum(String delnum) {
        this.delnum = delnum;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public MasterNamePayBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(MasterNamePayBean.OrderBean order) {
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
        private String coupon_id;
        private List<MasterNamePayBean.OrderBean.ItemsBean> items;
        /**
         * total is an int, whereas MasterNamePayParams.OrderBean stores its total as a double, so
         * a fractional total cannot be held here.
         */
        private int total;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public List<MasterNamePayBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<MasterNamePayBean.OrderBean.ItemsBean> items) {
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
            private String memo;
            private String name;
            /**
             * price and quantity are ints, so a caller multiplying them works in int arithmetic;
             * for example 3 items at 50 give 150, while a product beyond Integer.MAX_VALUE wraps
             * to a wrong value.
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
