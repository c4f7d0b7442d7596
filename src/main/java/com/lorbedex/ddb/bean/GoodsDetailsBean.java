/*
 * Holds a detailed item description made of scalar fields plus three lists: attribute groups
 * (AttrBean), image strings and related entries (ProductAdvertBean). Every member is a plain field
 * with a getter and setter, so an instance is filled in one pass and then read. Nothing derives
 * one field from another. Number types are mixed: deposit is a double while price and sellprice
 * stay Strings, so comparing them needs a conversion that the caller must do.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

/**
 * Not Serializable, unlike some sibling holders in this package, so it cannot be written to a Java
 * serialization stream as is.
 */
public class GoodsDetailsBean {
    private List<AttrBean> attr;
    /**
     * A primitive double, so an unset deposit reads as 0.0 rather than null, which makes an absent
     * value look the same as a real zero. ishasdeposit is held separately and is never derived
     * from this value here.
     */
    private double deposit;
    private String description;
    private List<String> image;
    /**
     * Both booleans default to false when not set.
     */
    private boolean ishasdeposit;
    private boolean ispromotion;
    private String location;
    private String meta_description;
    private String name;
    private String price;
    private List<ProductAdvertBean> product_advert;
    private String product_cert;
    private String product_id;
    private String sellprice;
    private String shipping_method;
    private String shipping_time;
    private String type;

    public List<AttrBean> getAttr() {
        return attr;
    }

    public void setAttr(List<AttrBean> attr) {
        this.attr = attr;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    /**
     * Uses the JavaBeans is-prefix for a boolean, giving isIshasdeposit. The property these
     * accessors expose is therefore named ishasdeposit, matching the field.
     */
    public boolean isIshasdeposit() {
        return ishasdeposit;
    }

    public void setIshasdeposit(boolean ishasdeposit) {
        this.ishasdeposit = ishasdeposit;
    }

    public boolean isIspromotion() {
        return ispromotion;
    }

    public void setIspromotion(boolean ispromotion) {
        this.ispromotion = ispromotion;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMeta_description() {
        return meta_description;
    }

    public void setMeta_description(String meta_description) {
        this.meta_description = meta_description;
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

    public List<ProductAdvertBean> getProduct_advert() {
        return product_advert;
    }

    /**
     * Stores the given list reference as is, so the list and the ProductAdvertBean objects inside
     * it stay shared with the caller.
     */
    public void setProduct_advert(List<ProductAdvertBean> product_advert) {
        this.product_advert = product_advert;
    }

    public String getProduct_cert() {
        return product_cert;
    }

    public void setProduct_cert(String product_cert) {
        this.product_cert = product_cert;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested entry with its own name, image, price, sellprice and ispromotion. It repeats
     * some of the outer field names but is filled independently, and both of its price values
     * remain Strings.
     */
    public static class ProductAdvertBean {
        private String id;
        private String image;
        /**
         * Defaults to false; nothing links it to the outer ispromotion.
         */
        private boolean ispromotion;
        private String name;
        private String price;
        private String sellprice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIspromotion() {
            return ispromotion;
        }

        public void setIspromotion(boolean ispromotion) {
            this.ispromotion = ispromotion;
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

        public String getSellprice() {
            return sellprice;
        }

        public void setSellprice(String sellprice) {
            this.sellprice = sellprice;
        }
    }

    /**
     * Static nested group holding one attribute_id and attribute_name together with a list of text
     * values in attribute_text.
     */
    public static class AttrBean {
        private String attribute_id;
        private String attribute_name;
        private List<String> attribute_text;
        /**
         * first is a plain flag that defaults to false. Nothing in this class sets it, so
         * whichever code builds the list decides which group carries it.
         */
        private boolean first;

        public String getAttribute_id() {
            return attribute_id;
        }

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }

        public List<String> getAttribute_text() {
            return attribute_text;
        }

        public void setAttribute_text(List<String> attribute_text) {
            this.attribute_text = attribute_text;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
