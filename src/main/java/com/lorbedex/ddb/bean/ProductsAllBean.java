/*
 * Holds an order payload: a sid and a list of product_id and quantity pairs.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class ProductsAllBean {
    /**
     * Entries are kept in the given order. Nothing merges two entries with the same product_id.
     */
    private List<ProductsAllBean.ProductsBean> list;
    private String sid;

    public List<ProductsAllBean.ProductsBean> getList() {
        return list;
    }

    public void setList(List<ProductsAllBean.ProductsBean> list) {
        this.list = list;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public static class ProductsBean {
        private String product_id;
        /**
         * A string, so nothing here checks that it is numeric or positive. Code that uses it must
         * parse it.
         */
        private String quantity;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
