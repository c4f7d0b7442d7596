/*
 * Data holder for one item with plain getters and setters: cover_img, name, price, specs and url.
 * price is a double and reads 0.0 when unset; the strings read null.
 */
package com.lorbedex.ddb.restructure.other.entity;

public class HappySixOnePayBean {
    private String cover_img;
    private String name;
    private double price;
    private String specs;
    private String url;

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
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

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
