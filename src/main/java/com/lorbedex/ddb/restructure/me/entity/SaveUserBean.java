package com.lorbedex.ddb.restructure.me.entity;

/**
 * A mutable holder for one String, head_image, which stays null until setHead_image is called.
 */
public class SaveUserBean {
    String head_image;

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
