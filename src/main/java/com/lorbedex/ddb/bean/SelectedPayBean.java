/*
 * Carries a payment request as a tree. At the top are strings plus an int pt and an OrderBean. The
 * OrderBean has a double total and a list of ItemsBean, and each ItemsBean has store strings, a
 * memo and a list of ProductsBean. Every class in the tree implements Serializable, which Java
 * serialization requires of each object it reaches, so the whole bean can be written out as one
 * graph. Setters store references as given and getters return them, so the nested lists are
 * shared, not copied.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class SelectedPayBean implements Serializable {
    private String aid;
    private String dec;
    private String oid;
    /**
     * Null until setOrder runs. Inside this class the qualified name means the same type as plain
     * OrderBean.
     */
    private SelectedPayBean.OrderBean order;
    /**
     * A primitive int, so it reads 0 when never set. StartEvaluationBean holds a field of the same
     * name as a String.
     */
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

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public SelectedPayBean.OrderBean getOrder() {
        return order;
    }

    public void setOrder(SelectedPayBean.OrderBean order) {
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

    /**
     * Serializable on its own, because serialization checks each class in the graph. Being static,
     * it holds no hidden reference to a SelectedPayBean.
     */
    public static class OrderBean implements Serializable {
        /**
         * The List interface is not Serializable itself, so serializing works only when the list
         * object stored here is of a serializable class such as ArrayList.
         */
        private List<SelectedPayBean.OrderBean.ItemsBean> items;
        /**
         * A double that reads 0.0 when unset. It is not computed from the items here, so it holds
         * only what setTotal stored.
         */
        private double total;

        public List<SelectedPayBean.OrderBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<SelectedPayBean.OrderBean.ItemsBean> items) {
            this.items = items;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        /**
         * Groups a store_id, a store_name and a memo with the products listed under them. The same
         * serializable-list rule applies to products.
         */
        public static class ItemsBean implements Serializable {
            private String memo;
            private List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> products;
            private String store_id;
            private String store_name;

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> products) {
                this.products = products;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            /**
             * Mixes types: deposit and price are doubles, while quantity stays a String. Quantity
             * must be parsed before it can be multiplied by price; for example, "2" parsed to 2
             * times 9.5 gives 19.0.
             */
            public static class ProductsBean implements Serializable {
                private String attributes;
                private double deposit;
                private String img;
                /**
                 * A primitive boolean, false when unset and read through isIshasdeposit. Nothing
                 * here links it to deposit, so deposit keeps whatever value was set, whichever way
                 * this flag reads.
                 */
                private boolean ishasdeposit;
                private String name;
                private double price;
                private String quantity;
                private String product_id;

                public String getAttributes() {
                    return attributes;
                }

                public void setAttributes(String attributes) {
                    this.attributes = attributes;
                }

                public double getDeposit() {
                    return deposit;
                }

                public void setDeposit(double deposit) {
                    this.deposit = deposit;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public boolean isIshasdeposit() {
                    return ishasdeposit;
                }

                public void setIshasdeposit(boolean ishasdeposit) {
                    this.ishasdeposit = ishasdeposit;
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

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }
            }
        }
    }
}
