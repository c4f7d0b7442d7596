/*
 * Carries one topic's text, publish time, user name and photo, an ishot value and a list of image
 * strings. It implements Serializable so the whole object can be written out with Java
 * serialization. That works only when the images list is itself of a serializable class, since the
 * List interface is not.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {
    private List<String> images;
    /**
     * A String, not a boolean, so any test on it compares text.
     */
    private String ishot;
    private String publishtime;
    private String substance;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int topicid;
    private String username;
    private String userphoto;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getSubstance() {
        return substance;
    }

    public void setSubstance(String substance) {
        this.substance = substance;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }
}
