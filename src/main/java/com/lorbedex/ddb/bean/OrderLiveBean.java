/*
 * Holds three Strings, img, price and title, each returned exactly as last set and null before
 * that.
 */
package com.lorbedex.ddb.bean;

public class OrderLiveBean {
    private String img;
    private String price;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
