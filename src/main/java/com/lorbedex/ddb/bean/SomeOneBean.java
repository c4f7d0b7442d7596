/*
 * Pairs a user_name and a review_content with a list of review_images strings. The list is stored
 * and returned as the same reference, so edits through getReview_images change the bean. It is
 * null, not empty, until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class SomeOneBean {
    private String review_content;
    private List<String> review_images;
    private String user_name;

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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
