/*
 * Gathers the values for creating a circle: a type id, name, title, sid and a list of image
 * strings. The fields are public and the setters store what they receive, so an image list passed
 * in is shared with the caller rather than copied.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CreateCircleBean {
    public String circle_type_id;
    public List<String> images;
    public String name;
    public String sid;
    public String title;

    public String getCircle_type_id() {
        return circle_type_id;
    }

    public void setCircle_type_id(String circle_type_id) {
        this.circle_type_id = circle_type_id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
