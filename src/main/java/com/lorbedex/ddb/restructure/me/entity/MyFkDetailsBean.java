/*
 * Carries a b_name, content text, a phone string and a list of image strings; the accessors pass
 * values straight through, with no checks on format or length.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class MyFkDetailsBean {
    private String b_name;
    private String content;
    /**
     * getImages returns the same list object that setImages stored, so changes made through either
     * reference show in both; it is null until set.
     */
    private List<String> images;
    private String phone;

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
