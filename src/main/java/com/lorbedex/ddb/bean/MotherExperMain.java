/*
 * Holds age, asktime, content, number, photo, question_id and user as seven strings, each read
 * back exactly as it was set.
 */
package com.lorbedex.ddb.bean;

public class MotherExperMain {
    /**
     * Age is text, not an int, so an empty string or any phrase is accepted and no range is
     * enforced here.
     */
    private String age;
    private String asktime;
    private String content;
    private String number;
    private String photo;
    /**
     * The underscore name carries into the accessors, getQuestion_id and setQuestion_id, so the
     * JavaBeans property name is question_id.
     */
    private String question_id;
    private String user;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAsktime() {
        return asktime;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
