/*
 * Holds three strings (content, id and image) with plain accessors and no logic. Each reads null
 * until its setter runs.
 */
package com.lorbedex.ddb.bean;

public class TopicHotBean {
    private String content;
    private String id;
    private String image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
