/*
 * Bundles text values, a list of ImmBean entries and one StationBean as a Serializable data holder
 * with no logic. Its nested ImmBean and StationBean are types of their own, distinct from the
 * same-named classes inside VaccBean; this StationBean holds address and name instead of the id
 * and name found there, so a value of one cannot be assigned to the other's fields.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every stored field value to be serializable, so the nested types
 * implement it too and the list handed to setImm must be serializable as well.
 */
public class VaccinationsBabyRevisionBean implements Serializable {
    private String appointmenttime;
    private String babyid;
    private String babyname;
    private String birthday;
    /**
     * Null until set; stored and returned as the same reference, so later changes to the list show
     * through getImm.
     */
    private List<ImmBean> imm;
    private String monthday;
    /**
     * notice and noticea are two separate text fields; neither is derived from the other.
     */
    private String notice;
    private String noticea;
    private String planday;
    private StationBean station;
    private String week;
    private String sex;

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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticea() {
        return noticea;
    }

    public void setNoticea(String noticea) {
        this.noticea = noticea;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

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
     * Where VaccBean is also in scope, name this one as VaccinationsBabyRevisionBean.StationBean,
     * since both classes declare a nested StationBean.
     */
    public static class StationBean implements Serializable {
        private String address;
        private String name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
