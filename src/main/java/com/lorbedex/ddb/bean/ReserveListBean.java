/*
 * Holds one reservable product with all fields as strings. compareTo makes lists of them sortable
 * by price, parsing the price string on every comparison instead of storing a number.
 */
package com.lorbedex.ddb.bean;

/**
 * One product of the reservation list (shopping/mall/purchaseproduct.php).
 */
public class ReserveListBean implements Comparable<ReserveListBean> {
    private String flag;
    private String image;
    private String location;
    private String name;
    private String price;
    private String product_id;
    private String title;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Orders by price, lowest first. A price that is not a number sorts after all numeric ones.
     */
    @Override
    public int compareTo(ReserveListBean other) {
        // Example: prices "12.5" and "8" give compare(12.5, 8) > 0, so "8" sorts first. Two beans
        // with non-numeric prices both map to MAX_VALUE and compare as 0. A sorted set or map
        // keyed on these beans therefore keeps only one of any two with equal prices.
        return Double.compare(priceValue(price), priceValue(other.price));
    }

    /**
     * A null price fails at trim(), and that exception is caught too, so null also maps to
     * MAX_VALUE. Spaces around a number are trimmed, so " 9.9 " parses as 9.9.
     */
    private static double priceValue(String p) {
        try {
            // parseDouble also accepts forms such as "1e3" (1000) and "NaN". Double.compare orders
            // NaN after MAX_VALUE.
            return Double.parseDouble(p.trim());
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }
}
