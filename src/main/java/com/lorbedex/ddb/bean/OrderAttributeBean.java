/*
 * Holds one product's attributes with mixed types: deposit is a double, three flags are booleans,
 * and the remaining values, price and sellprice included, are Strings. Primitive fields default to
 * 0.0 and false when never set, so an unset deposit reads the same as a deposit of zero, and an
 * unset flag reads the same as an explicit false.
 */
package com.lorbedex.ddb.bean;

public class OrderAttributeBean {
    private double deposit;
    /**
     * Boolean getters put the is prefix in front of the raw field name, giving isHas_product,
     * isIshasdeposit and isIspromotion. A name-based mapping derives property names from these
     * accessors.
     */
    private boolean has_product;
    private String image;
    private boolean ishasdeposit;
    private boolean ispromotion;
    private String name;
    /**
     * price and sellprice are independent Strings. Nothing here parses either one or checks which
     * is lower.
     */
    private String price;
    private String product_id;
    private String sellprice;
    private String store;
    private String store_id;

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public boolean isHas_product() {
        return has_product;
    }

    public void setHas_product(boolean has_product) {
        this.has_product = has_product;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
