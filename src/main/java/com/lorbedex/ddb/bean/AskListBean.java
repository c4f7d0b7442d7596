/*
 * Describes one list entry: an aid and an order_id plus the same lecturer fields that
 * AskDetailBean holds (lecturer, lecturer_pic, department, facility, position, profession,
 * introduce). All are Strings that plain accessors store and return unchanged, and all are null
 * until set.
 */
package com.lorbedex.ddb.bean;

public class AskListBean {
    /**
     * aid and order_id are separate values, and nothing here ties either one to AskDetailBean's
     * question_id, so the caller must match a list entry to a detail.
     */
    private String aid;
    private String department;
    private String facility;
    private String introduce;
    private String lecturer;
    /**
     * lecturer_pic is a String like the other fields; the class neither loads nor checks it.
     */
    private String lecturer_pic;
    private String order_id;
    private String position;
    private String profession;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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
}
