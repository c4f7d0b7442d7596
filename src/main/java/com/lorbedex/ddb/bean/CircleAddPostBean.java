/*
 * Holds the values for adding a post to a circle: which circle, the text, a title, a sid and a
 * list of image strings. Nothing is checked or converted, so every value, null included, is kept
 * exactly as given.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CircleAddPostBean {
    /**
     * The fields are public and also have accessors, so a direct write and a setter call have the
     * same effect.
     */
    public String circle_id;
    public String content;
    public List<String> images;
    public String sid;
    public String title;

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
