/*
 * Holds a pay record with aid, dec, mervar, oid, pt, source and type at the top level and an
 * OrderBean carrying the items, a sharestatus and a total. Compared with NamePayBean it drops the
 * personal fields and adds mervar, and its order has sharestatus where that one has coupon_id.
 * Getters and setters pass values and references through unchanged.
 */
package com.lorbedex.ddb.restructure.naming.entity;

import java.util.List;

public class PayRepeatBean {
    private String aid;
    private String dec;
    private String mervar;
    private String oid;
    private OrderBean order;
    /**
     * Int defaulting to 0; the setter accepts any value.
     */
    private int pt;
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

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getPt() {
        return pt;
    }

    public void setPt(int pt) {
        this.pt = pt;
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
     * total and sharestatus are both text, so any test on sharestatus compares strings and any sum
     * over totals needs parsing first.
     */
    public static class OrderBean {
        private List<ItemsBean> items;
        private String sharestatus;
        private String total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getSharestatus() {
            return sharestatus;
        }

        public void setSharestatus(String sharestatus) {
            this.sharestatus = sharestatus;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Line entry without the memo field the naming pay items have; quantity defaults to 0 and
         * price is text, so a line with price "5" and quantity 3 needs the caller to parse 5 and
         * multiply to get 15.
         */
        public static class ItemsBean {
            private String id;
            private String name;
            private String price;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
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
