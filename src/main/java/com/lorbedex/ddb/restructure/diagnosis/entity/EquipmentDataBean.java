/*
 * Groups a list of EquipmentBean rows under two text fields, date_tv and time_long, and each row
 * is four strings. The outer list starts as an empty ArrayList, so a fresh object can be iterated
 * or appended to right away.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDataBean {
    private String date_tv;
    /**
     * Starts non-null, but setList stores whatever it is given, including null. getList returns
     * this same list, so adding to the result changes this object.
     */
    private List<EquipmentBean> list = new ArrayList<>();
    private String time_long;

    public String getDate_tv() {
        return date_tv;
    }

    public void setDate_tv(String date_tv) {
        this.date_tv = date_tv;
    }

    public List<EquipmentBean> getList() {
        return list;
    }

    public void setList(List<EquipmentBean> list) {
        this.list = list;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public static class EquipmentBean {
        private String gs;
        private String one;
        private String td;
        private String two;

        public String getGs() {
            return gs;
        }

        public void setGs(String gs) {
            this.gs = gs;
        }

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public String getTd() {
            return td;
        }

        public void setTd(String td) {
            this.td = td;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }
    }
}
