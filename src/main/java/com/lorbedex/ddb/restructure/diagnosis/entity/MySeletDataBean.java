/*
 * Same shape as MyDataBean: a serializable list of past entries, each with an id, a selection
 * marker, two strings and a list of four-integer records. It differs in its accessors, offering
 * getDate_list and setDate_list alongside the date_tv and addtime pairs, plus two setDate_tv
 * overloads chosen by argument type. Its nested types are distinct from MyDataBean's, so values
 * from one cannot be assigned to the other without copying field by field.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Same serialization rule as MyDataBean: no serialVersionUID, so any member change alters the
 * computed one.
 */
public class MySeletDataBean implements Serializable {

    private List<PastListBean> past_list;

    public List<PastListBean> getPast_list() {
        return past_list;
    }

    public void setPast_list(List<PastListBean> past_list) {
        this.past_list = past_list;
    }

    public static class PastListBean implements Serializable {

        private int id;
        /**
         * Explicitly 0 at construction; any int value is accepted by the setter.
         */
        private int isSelect = 0;
        private String date_tv;
        private String time_long;
        /**
         * Reached through two accessor pairs, getDate_list/setDate_list and
         * getDate_tv/setDate_tv(List); both read and write this same field.
         */
        private List<DateTvBean> date_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public List<DateTvBean> getDate_list() {
            return date_list;
        }

        public void setDate_list(List<DateTvBean> date_list) {
            this.date_list = date_list;
        }

        /**
         * This String overload writes date_tv, the same field setAddtime writes; the List overload
         * below writes date_list. Java picks by static argument type, so a bare null argument is
         * ambiguous and needs a cast to compile.
         */
        public void setDate_tv(String date_tv) {
            this.date_tv = date_tv;
        }

        public String getTime_long() {
            return time_long;
        }

        public void setTime_long(String time_long) {
            this.time_long = time_long;
        }

        /**
         * Returns date_tv; there is no String getter named getDate_tv, since that name returns the
         * list.
         */
        public String getAddtime() {
            return date_tv;
        }

        public void setAddtime(String date_tv) {
            this.date_tv = date_tv;
        }

        public List<DateTvBean> getDate_tv() {
            return date_list;
        }

        public void setDate_tv(List<DateTvBean> date_list) {
            this.date_list = date_list;
        }

        /**
         * Four int slots defaulting to 0, with the same fields as MyDataBean's DateTvBean but a
         * separate type.
         */
        public static class DateTvBean implements Serializable{
            private int one;

            public int getOne() {
                return one;
            }

            public void setOne(int one) {
                this.one = one;
            }

            public int getTwo() {
                return two;
            }

            public void setTwo(int two) {
                this.two = two;
            }

            public int getTd() {
                return td;
            }

            public void setTd(int td) {
                this.td = td;
            }

            public int getGs() {
                return gs;
            }

            public void setGs(int gs) {
                this.gs = gs;
            }

            private int two;
            private int td;
            private int gs;
        }


    }
}
