/*
 * Serializable mutable bean holding one boolean, two ints and five Strings, each reached through a
 * plain getter and setter. Fields are declared between accessors, which Java allows because
 * declaration order does not affect access from methods.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and serialized instances written earlier then fail to deserialize.
 */
public class LiveBean implements Serializable {

    /**
     * The field isShow is reached through isShow() and setShow(), so bean tools see a boolean
     * property named show that defaults to false.
     */
    private boolean isShow;
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private int ssid;

    public int getSsid() {
        return ssid;
    }

    public void setSsid(int ssid) {
        this.ssid = ssid;
    }

    private String coursename;
    private String lecturer_pic;
    private String lecturer;
    private String facility;
    private String position;
    private int coursenum;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getLecturer_pic() {
        return lecturer_pic;
    }

    public void setLecturer_pic(String lecturer_pic) {
        this.lecturer_pic = lecturer_pic;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getCoursenum() {
        return coursenum;
    }

    public void setCoursenum(int coursenum) {
        this.coursenum = coursenum;
    }
}
