/*
 * Models a cart grouped by store: each instance holds a store id and name, two boolean flags and a
 * list of ProductListBean rows, and each row holds its own list of attribute name/description
 * pairs. The store's fatherIsChoice and each row's childrenIsChoice are separate fields, and
 * setting one never changes the other, so code that marks a store must update its rows itself. All
 * lists are stored by reference and start as null.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MyCartBean {
    /**
     * Both boolean flags default to false, so a new store group reports neither establish nor
     * fatherIsChoice until they are set.
     */
    private boolean establish;
    private boolean fatherIsChoice;
    /**
     * A null product_list must be checked before iteration; the setter keeps the given list, not a
     * copy.
     */
    private List<ProductListBean> product_list;
    private String store_id;
    private String store_name;

    public boolean isEstablish() {
        return establish;
    }

    public void setEstablish(boolean establish) {
        this.establish = establish;
    }

    public boolean isFatherIsChoice() {
        return fatherIsChoice;
    }

    public void setFatherIsChoice(boolean fatherIsChoice) {
        this.fatherIsChoice = fatherIsChoice;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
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
     * One product row. quantity and dbquantity are strings while price, special_price and deposit
     * are doubles, so a line total needs the quantity parsed first: quantity "2" at price 10.5
     * gives 2 * 10.5 = 21.0. A null or non-numeric quantity would fail to parse.
     */
    public static class ProductListBean {
        private List<AttributesBean> attributes;
        private boolean childrenIsChoice;
        private String dbquantity;
        private String image;
        /**
         * ispromotion and ishasdeposit are plain flags; special_price and deposit keep their
         * values whether or not the matching flag is true, and both read 0.0 until set.
         */
        private boolean ispromotion;
        private String name;
        private double price;
        private String quantity;
        private double special_price;
        private double deposit;
        private boolean ishasdeposit;
        private String product_id;

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        public boolean isChildrenIsChoice() {
            return childrenIsChoice;
        }

        public void setChildrenIsChoice(boolean childrenIsChoice) {
            this.childrenIsChoice = childrenIsChoice;
        }

        public String getDbquantity() {
            return dbquantity;
        }

        public void setDbquantity(String dbquantity) {
            this.dbquantity = dbquantity;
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

        public double getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(double special_price) {
            this.special_price = special_price;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public boolean isIshasdeposit() {
            return ishasdeposit;
        }

        public void setIshasdeposit(boolean ishasdeposit) {
            this.ishasdeposit = ishasdeposit;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        /**
         * One product attribute, a name and a description string; the list that holds these on a
         * row may be null or empty.
         */
        public static class AttributesBean {
            private String attribute_desc;
            private String attribute_name;

            public String getAttribute_desc() {
                return attribute_desc;
            }

            public void setAttribute_desc(String attribute_desc) {
                this.attribute_desc = attribute_desc;
            }

            public String getAttribute_name() {
                return attribute_name;
            }

            public void setAttribute_name(String attribute_name) {
                this.attribute_name = attribute_name;
            }
        }
    }
}
