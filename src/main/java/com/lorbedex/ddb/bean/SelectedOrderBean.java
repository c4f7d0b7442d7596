/*
 * Holds one order: order_id, createtime, a kuaidicode, a status given as statusid, statusname and
 * statuscolor, a total, and a list of products. Both the outer and nested classes are
 * Serializable, so a whole order can be written with Java serialization.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed id and breaks
 * reading data written before.
 */
public class SelectedOrderBean implements Serializable {
    private String createtime;
    private String kuaidicode;
    private String order_id;
    /**
     * List itself is not Serializable. Writing an order works only if the actual list object is
     * Serializable, such as an ArrayList.
     */
    private List<ProductsBean> products;
    /**
     * The three status strings are set separately, and nothing here keeps them in step.
     */
    private String statuscolor;
    private String statusid;
    private String statusname;
    /**
     * Kept as given. It is not summed from products, which carry no price.
     */
    private String total;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getKuaidicode() {
        return kuaidicode;
    }

    public void setKuaidicode(String kuaidicode) {
        this.kuaidicode = kuaidicode;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public String getStatuscolor() {
        return statuscolor;
    }

    public void setStatuscolor(String statuscolor) {
        this.statuscolor = statuscolor;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Must stay Serializable because orders hold these items. Otherwise writing an order throws
     * NotSerializableException.
     */
    public static class ProductsBean implements Serializable {
        private String image;
        private String name;
        private String product_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
