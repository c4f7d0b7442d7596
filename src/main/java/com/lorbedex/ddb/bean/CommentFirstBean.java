/*
 * Holds one comment record: its text and creation time, the poster's name and head image, an id, a
 * list of image strings, a read number, and an int and a boolean under the fabulous names. Because
 * the class is Serializable, an instance can be written out whole, as long as the list it holds is
 * serializable too.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class CommentFirstBean implements Serializable {
    private String content;
    private String createtime;
    /**
     * This is an int, so an unset value reads as 0. The readnum field below is a String and reads
     * as null when unset.
     */
    private int fabulous;
    private String headimg;
    private String id;
    private List<String> imglist;
    private boolean isfabulous;
    private String readnum;
    private String uname;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    /**
     * The accessor is named isIsfabulous because the field is isfabulous and boolean getters take
     * the is prefix. Tools that match accessors by that pattern therefore see the property as
     * isfabulous.
     */
    public boolean isIsfabulous() {
        return isfabulous;
    }

    public void setIsfabulous(boolean isfabulous) {
        this.isfabulous = isfabulous;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
