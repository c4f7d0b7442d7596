/*
 * Holds one reply's content, photo, user, number, reply_id and replytime as strings, plus two
 * separate boolean flags that default to false.
 */
package com.lorbedex.ddb.bean;

public class MotherExperAskDetail {
    /**
     * This field and is_thumbup are independent: is_thumbup() and set_thumbup read and write this
     * one, while isIs_thumbup and setIs_thumbup use the other, so setting one leaves the other
     * unchanged.
     */
    private boolean _thumbup;
    private String content;
    private boolean is_thumbup;
    private String number;
    private String photo;
    private String reply_id;
    private String replytime;
    private String user;

    /**
     * Under the JavaBeans naming rule this getter, starting with "is", pairs with set_thumbup as a
     * property named _thumbup.
     */
    public boolean is_thumbup() {
        return _thumbup;
    }

    public void set_thumbup(boolean _thumbup) {
        this._thumbup = _thumbup;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIs_thumbup() {
        return is_thumbup;
    }

    public void setIs_thumbup(boolean is_thumbup) {
        this.is_thumbup = is_thumbup;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
