/*
 * Models a list of past entries, each with an id, a selection marker, two strings and a nested
 * list of four-integer records. Every level implements Serializable, so a whole MyDataBean graph
 * can go through Java serialization, provided the List implementations handed to the setters are
 * serializable too. The getters return the stored list references, so a caller that edits a
 * returned list edits the bean's contents.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * changing members changes it, and streams written before such a change fail to deserialize.
 */
public class MyDataBean implements Serializable {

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
         * Starts at 0 explicitly; nothing restricts it to 0 and 1, so any int is kept.
         */
        private int isSelect = 0;
        private String time_long;
        private String date_tv;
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

        public String getTime_long() {
            return time_long;
        }

        public void setTime_long(String time_long) {
            this.time_long = time_long;
        }

        /**
         * Reads date_tv, so the JavaBeans property named addtime is the date_tv string; getDate_tv
         * below returns the list, not this field.
         */
        public String getAddtime() {
            return date_tv;
        }

        public void setAddtime(String date_tv) {
            this.date_tv = date_tv;
        }

        /**
         * Returns date_list. A mapper that binds by property name sees this list as date_tv, while
         * one that binds by field name sees date_list.
         */
        public List<DateTvBean> getDate_tv() {
            return date_list;
        }

        public void setDate_tv(List<DateTvBean> date_list) {
            this.date_list = date_list;
        }

        /**
         * Four int slots, one, two, td and gs, each 0 until set and stored exactly as given.
         */
        public static class DateTvBean implements Serializable {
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

            /**
             * Declared after the accessors that use them; where a field sits in the class body has
             * no effect on access.
             */
            private int two;
            private int td;
            private int gs;
        }


    }
}
