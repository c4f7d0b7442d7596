/*
 * Holds one comment record as strings: its own id, comment_id, parent_id and y_id tie it to other
 * records, uid, name and headimg describe its writer, and is_attacher is the only int. It has no
 * nested list, so linking records is left to the caller.
 */
package com.lorbedex.ddb.restructure.main.entity;

public class NewsPlCgBean {
    private String addtime;
    private String comment_id;
    private String content;
    private String headimg;
    private String id;
    /**
     * An int defaulting to 0 when the key is absent, unlike every other field here.
     */
    private int is_attacher;
    private String name;
    /**
     * Kept as a string next to comment_id and y_id; all three are null when unset, so comparing
     * them needs a null-aware equals.
     */
    private String parent_id;
    private String uid;
    private String y_id;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getIs_attacher() {
        return is_attacher;
    }

    public void setIs_attacher(int is_attacher) {
        this.is_attacher = is_attacher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getY_id() {
        return y_id;
    }

    public void setY_id(String y_id) {
        this.y_id = y_id;
    }
}
