/*
 * Holds one review: an attribute string, the review text, its image list, and the reviewer's name
 * and image. The setter keeps the given list itself, so later edits by the caller show through
 * getReview_images. Every field is null until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class EvaluateBean {
    private String attribute;
    private String review_content;
    private List<String> review_images;
    private String user_image;
    private String user_name;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getReview_content() {
        return review_content;
    }

    public void setReview_content(String review_content) {
        this.review_content = review_content;
    }

    public List<String> getReview_images() {
        return review_images;
    }

    public void setReview_images(List<String> review_images) {
        this.review_images = review_images;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
