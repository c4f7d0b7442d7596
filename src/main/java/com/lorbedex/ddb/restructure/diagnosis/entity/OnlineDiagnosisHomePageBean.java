/*
 * Holds a list of DoctorBean entries, each a flat record of display values: id, name, head_image,
 * ks_name, hospital, money, wz_num, xj_num, my_label, position and a list of label strings. Values
 * are stored and returned unchanged, with no parsing or validation. getDoctor returns the stored
 * list itself, and it is null until setDoctor runs.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class OnlineDiagnosisHomePageBean {

    private List<DoctorBean> doctor;

    public List<DoctorBean> getDoctor() {
        return doctor;
    }

    public void setDoctor(List<DoctorBean> doctor) {
        this.doctor = doctor;
    }

    public static class DoctorBean {

        private int id;
        private String name;
        /**
         * Typed Object, so it accepts any value, and callers must check or cast what getHead_image
         * returns.
         */
        private Object head_image;
        private String ks_name;
        private String hospital;
        /**
         * Kept as a String, so any arithmetic or comparison needs parsing by the caller, and
         * non-numeric text is accepted as is.
         */
        private String money;
        /**
         * wz_num is an int defaulting to 0, while xj_num is a String defaulting to null, so the
         * two need different empty checks.
         */
        private int wz_num;
        private String xj_num;
        /**
         * A single String, separate from the label list below; neither setter touches the other
         * field.
         */
        private String my_label;
        private String position;
        /**
         * Null when never set; getLabel returns this stored reference, so edits through it change
         * the bean.
         */
        private List<String> label;


        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getMy_label() {
            return my_label;
        }

        public void setMy_label(String my_label) {
            this.my_label = my_label;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getHead_image() {
            return head_image;
        }

        public void setHead_image(Object head_image) {
            this.head_image = head_image;
        }

        public String getKs_name() {
            return ks_name;
        }

        public void setKs_name(String ks_name) {
            this.ks_name = ks_name;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getWz_num() {
            return wz_num;
        }

        public void setWz_num(int wz_num) {
            this.wz_num = wz_num;
        }

        public String getXj_num() {
            return xj_num;
        }

        public void setXj_num(String xj_num) {
            this.xj_num = xj_num;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }
    }
}
