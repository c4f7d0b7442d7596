/*
 * Carries one question with its reply: the question text and question_id, the reply and replytime,
 * an attachtime, and lecturer fields (lecturer, lecturer_pic, department, facility, position,
 * profession, introduce). Every field is a String with a plain getter and setter, so values pass
 * through exactly as set and read back null until assigned. AskListBean has the same lecturer
 * fields but no type link to this class, so code moving data between the two must copy it field by
 * field.
 */
package com.lorbedex.ddb.bean;

public class AskDetailBean {
    /**
     * attachtime and replytime are plain Strings with no format enforced here, so the caller must
     * do any parsing or date ordering of them.
     */
    private String attachtime;
    private String department;
    private String facility;
    private String introduce;
    private String lecturer;
    private String lecturer_pic;
    private String position;
    private String profession;
    private String question;
    private String question_id;
    private String reply;
    private String replytime;

    public String getAttachtime() {
        return attachtime;
    }

    public void setAttachtime(String attachtime) {
        this.attachtime = attachtime;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getLecturer_pic() {
        return lecturer_pic;
    }

    public void setLecturer_pic(String lecturer_pic) {
        this.lecturer_pic = lecturer_pic;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }
}
