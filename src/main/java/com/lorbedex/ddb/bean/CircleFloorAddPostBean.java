/*
 * Carries the values for adding a floor under a topic: the text, floor and parents strings,
 * images, a sid and the topic_id, all kept exactly as given. The fields are public, so they can be
 * set directly or through the setters with the same result.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CircleFloorAddPostBean {
    public String content;
    public String floor;
    public List<String> images;
    public String parents;
    public String sid;
    public String topic_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
