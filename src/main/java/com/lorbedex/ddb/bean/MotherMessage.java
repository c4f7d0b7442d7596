/*
 * Holds one message record with content, photo, question_id, reply_id, replytime, type and user as
 * strings, read and written only through the matching accessors.
 */
package com.lorbedex.ddb.bean;

public class MotherMessage {
    private String content;
    private String photo;
    /**
     * question_id and reply_id are separate fields, so a record can carry both, either or neither,
     * each independently null.
     */
    private String question_id;
    private String reply_id;
    private String replytime;
    /**
     * Type is free text; nothing here limits it to a fixed set, so any comparison against expected
     * values happens in the reader.
     */
    private String type;
    private String user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
