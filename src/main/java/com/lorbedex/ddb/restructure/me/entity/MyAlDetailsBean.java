/*
 * Details for one person: name, two picture strings, the is_binding flag and a list of
 * OrderInfoBean entries. Neither class has logic. The list getter returns the stored reference
 * itself, and an unset list reads null, so callers must check before looping.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.util.List;

public class MyAlDetailsBean {
    /**
     * b_head_img and image are separate picture strings, neither checked here.
     */
    private String b_head_img;
    private String image;
    /**
     * is_binding reads 0 when never set.
     */
    private int is_binding;
    private String name;
    private List<OrderInfoBean> order_info;

    public String getB_head_img() {
        return b_head_img;
    }

    public void setB_head_img(String b_head_img) {
        this.b_head_img = b_head_img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_binding() {
        return is_binding;
    }

    public void setIs_binding(int is_binding) {
        this.is_binding = is_binding;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<OrderInfoBean> order_info) {
        this.order_info = order_info;
    }

    /**
     * One order line: content, date, year, doctor_name and order_id strings, plus the ints
     * ask_type, doctor_type and type.
     */
    public static class OrderInfoBean {
        /**
         * Each int reads 0 when unset, so a real 0 and a missing value cannot be told apart.
         */
        private int ask_type;
        private String content;
        /**
         * date and year are separate raw strings, neither parsed nor checked against the other.
         */
        private String date;
        private String doctor_name;
        private int doctor_type;
        private String order_id;
        private int type;
        private String year;

        public int getAsk_type() {
            return ask_type;
        }

        public void setAsk_type(int ask_type) {
            this.ask_type = ask_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public int getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(int doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
