/*
 * Holds one post entry: an int floor, the post text, fromuser, touser and a boolean tomas, all
 * with plain accessors. floor defaults to 0 and tomas to false when never set, so a caller cannot
 * tell an unset value from a real 0 or false. The boolean getter uses the is prefix, so it reads
 * as isTomas.
 */
package com.lorbedex.ddb.bean;

/**
 * 药咨询帖子
 */

public class PostBean {

    private int floor;
    private String postcontent;
    private String fromuser;
    private boolean tomas;
    private String touser;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getPostcontent() {
        return postcontent;
    }

    public void setPostcontent(String postcontent) {
        this.postcontent = postcontent;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public boolean isTomas() {
        return tomas;
    }

    public void setTomas(boolean tomas) {
        this.tomas = tomas;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }
}
