/*
 * Builds an order from three levels of nested holders. The outer bean carries dec, ntype, pt, sid
 * and type. OrderBean carries a total and a list of ItemsBean lines, and each line carries cid,
 * name, price, quantity and ssid. All numeric fields are primitive ints, so unset values read as
 * 0.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class LivePayBean {
    private String dec;
    private int ntype;
    /**
     * order is null until set, so calling getOrder().getItems() on a fresh instance throws
     * NullPointerException.
     */
    private LivePayBean.OrderBean order;
    private int pt;
    private String sid;
    private String type;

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

    public LivePayBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(LivePayBean.OrderBean order) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class OrderBean {
        private List<LivePayBean.OrderBean.ItemsBean> items;
        /**
         * total is stored as given and never recalculated from items. For two lines priced 100 and
         * 250 with quantity 1 each, total reads 350 only if setTotal was called with 350.
         */
        private int total;

        public List<LivePayBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<LivePayBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean {
            private int cid;
            private String name;
            /**
             * price and quantity are separate ints. A line amount such as price 120 times quantity
             * 3 = 360 must be computed by the caller, and int multiplication wraps silently past
             * 2147483647.
             */
            private int price;
            private int quantity;
            private int ssid;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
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

            public int getSsid() {
                return ssid;
            }

            public void setSsid(int ssid) {
                this.ssid = ssid;
            }
        }
    }
}
