/*
 * Bundles a set of String values with a list of ImmBean entries and one StationBean, all reached
 * through getters and setters with no logic. The outer class and both nested classes implement
 * Serializable, so the whole object graph can go through Java serialization; every held value is a
 * String, a List or one of those nested classes.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so the list placed in imm must itself be serializable, as
 * the common List implementations are, or writing the object fails.
 */
public class VaccBean implements Serializable {
    private String appointmenttime;
    private String babyid;
    private String babyname;
    private String birthday;
    private String images;
    /**
     * Null until set; the list is stored and returned as the same reference.
     */
    private List<ImmBean> imm;
    private String monthday;
    private String planday;
    private StationBean station;
    private String week;

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<ImmBean> getImm() {
        return imm;
    }

    public void setImm(List<ImmBean> imm) {
        this.imm = imm;
    }

    public String getMonthday() {
        return monthday;
    }

    public void setMonthday(String monthday) {
        this.monthday = monthday;
    }

    public String getPlanday() {
        return planday;
    }

    public void setPlanday(String planday) {
        this.planday = planday;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Must stay Serializable because its instances sit in imm, and a field value that is not
     * serializable makes writing the outer object fail.
     */
    public static class ImmBean implements Serializable {
        private String immname;

        public String getImmname() {
            return immname;
        }

        public void setImmname(String immname) {
            this.immname = immname;
        }
    }

    /**
     * Serializable for the same reason as ImmBean, since it is held in the station field.
     */
    public static class StationBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
