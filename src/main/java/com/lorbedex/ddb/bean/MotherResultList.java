/*
 * Holds one result entry with ten values: nine strings such as title, content, user and asktime,
 * plus a list of image strings. All start as null and are stored as given.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MotherResultList {
    private String age;
    /**
     * aid and question_id are distinct fields with their own accessors; setting one never fills
     * the other.
     */
    private String aid;
    /**
     * asktime is a string, so no date parsing or format check happens here.
     */
    private String asktime;
    private String content;
    /**
     * The setter stores the list reference it receives, so later changes through either reference
     * show in both; a null list stays null and must be checked before iterating, while an empty
     * list iterates zero times.
     */
    private List<String> imgs;
    private String number;
    private String photo;
    private String question_id;
    private String title;
    private String user;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
