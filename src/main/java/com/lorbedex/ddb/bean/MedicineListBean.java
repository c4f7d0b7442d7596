/*
 * Carries one entry's id, imgpath, index, name and nickname as plain strings through
 * JavaBean-style accessors, all null until set.
 */
package com.lorbedex.ddb.bean;

public class MedicineListBean {
    private String id;
    private String imgpath;
    /**
     * The index is a String, not a number, so any ordering by it compares text: "10" sorts before
     * "9" unless the reader parses it first.
     */
    private String index;
    private String name;
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
