/*
 * Holds one list entry as an id, a name and an image path, all strings kept exactly as set.
 */
package com.lorbedex.ddb.bean;

public class PreSchoolBean {
    /**
     * A string, so ids compare as text: "10" and "010" differ.
     */
    private String id;
    private String imgPath;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
