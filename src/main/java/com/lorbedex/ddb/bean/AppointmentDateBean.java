/*
 * Describes one date with a display name, a weekday string, and the list of time slots offered on
 * it. Each TimeslotBean carries an integer id, two integer counts and a display name. Nothing here
 * relates the two counts to each other or checks them.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class AppointmentDateBean {

    private String date_name;
    private String date_week;
    private List<TimeslotBean> timeslot;

    public String getDate_name() {
        return date_name;
    }

    public void setDate_name(String date_name) {
        this.date_name = date_name;
    }

    public String getDate_week() {
        return date_week;
    }

    public void setDate_week(String date_week) {
        this.date_week = date_week;
    }

    public List<TimeslotBean> getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(List<TimeslotBean> timeslot) {
        this.timeslot = timeslot;
    }

    /**
     * Int fields default to 0 when never set, so an unset slot reads as id 0 with both counts 0
     * rather than as missing.
     */
    public static class TimeslotBean {
        private int time_id;
        private int time_num;
        private int total_num;
        private String time_name;

        public int getTime_id() {
            return time_id;
        }

        public void setTime_id(int time_id) {
            this.time_id = time_id;
        }

        public int getTime_num() {
            return time_num;
        }

        public void setTime_num(int time_num) {
            this.time_num = time_num;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public String getTime_name() {
            return time_name;
        }

        public void setTime_name(String time_name) {
            this.time_name = time_name;
        }
    }
}
