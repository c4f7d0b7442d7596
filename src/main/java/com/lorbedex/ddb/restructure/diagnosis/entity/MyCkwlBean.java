/*
 * Wraps one Delivery_infoBean, which holds eight strings: name, phone, address, qu_name,
 * sheng_name, shi_name, f_delivery_name and f_delivery_no. The outer getter returns null until
 * setDelivery_info is called, so callers that read the nested fields have to check it first.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class MyCkwlBean {
    /**
     * Null until set, so calling getDelivery_info().getAddress() on a fresh object throws
     * NullPointerException.
     */
    private Delivery_infoBean delivery_info;

    public Delivery_infoBean getDelivery_info() {
        return delivery_info;
    }

    public void setDelivery_info(Delivery_infoBean delivery_info) {
        this.delivery_info = delivery_info;
    }

    /**
     * Every field, including phone and f_delivery_no, is a String. Leading zeros and long digit
     * runs are therefore kept exactly as given, rather than dropped or rounded as a number type
     * would do.
     */
    public static class Delivery_infoBean {
        private String address;
        private String f_delivery_name;
        private String f_delivery_no;
        private String name;
        private String phone;
        private String qu_name;
        private String sheng_name;
        private String shi_name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getF_delivery_name() {
            return f_delivery_name;
        }

        public void setF_delivery_name(String f_delivery_name) {
            this.f_delivery_name = f_delivery_name;
        }

        public String getF_delivery_no() {
            return f_delivery_no;
        }

        public void setF_delivery_no(String f_delivery_no) {
            this.f_delivery_no = f_delivery_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQu_name() {
            return qu_name;
        }

        public void setQu_name(String qu_name) {
            this.qu_name = qu_name;
        }

        public String getSheng_name() {
            return sheng_name;
        }

        public void setSheng_name(String sheng_name) {
            this.sheng_name = sheng_name;
        }

        public String getShi_name() {
            return shi_name;
        }

        public void setShi_name(String shi_name) {
            this.shi_name = shi_name;
        }
    }
}
