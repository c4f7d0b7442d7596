/*
 * Holds one product's id, image, name and price as strings with plain accessors. price is text, so
 * it keeps the exact characters set and must be parsed before use in arithmetic. Every field is
 * null until set.
 */
package com.lorbedex.ddb.bean;

public class ShoppingSelectedBean {
    private String productid;
    private String image;
    private String name;
    private String price;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
