/*
 * Holds a doctor list: a picture URL plus one DoctorListBean per doctor. Each doctor carries
 * hospital, position and label details and its own list of service names and prices. The classes
 * only store and return references, so the list order is whatever was set. A null doctor_list or
 * service_type_id must be checked before iterating.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class OnlineDiagnosisListBean {
    private List<DoctorListBean> doctor_list;
    private String pic_url;

    public List<DoctorListBean> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorListBean> doctor_list) {
        this.doctor_list = doctor_list;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public static class DoctorListBean {
        /**
         * doctor_id is an int here, matching OnlineDiagnosisIdBean, so a doctor taken from this
         * list can be passed straight to setDoctor_id there. An unset value reads 0.
         */
        private int doctor_id;
        private String head_img;
        private String hospital_level;
        private String hospital_name;
        private String item_name;
        /**
         * Label ids are Strings in a list, the same shape as Doctor_infoBean.label_id in the
         * details bean.
         */
        private List<String> label_id;
        private String name;
        private String position_name;
        /**
         * Each entry of this list holds a money and a name rather than an id.
         */
        private List<ServiceTypeIdBean> service_type_id;

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getHospital_level() {
            return hospital_level;
        }

        public void setHospital_level(String hospital_level) {
            this.hospital_level = hospital_level;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public List<String> getLabel_id() {
            return label_id;
        }

        public void setLabel_id(List<String> label_id) {
            this.label_id = label_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public List<ServiceTypeIdBean> getService_type_id() {
            return service_type_id;
        }

        public void setService_type_id(List<ServiceTypeIdBean> service_type_id) {
            this.service_type_id = service_type_id;
        }

        public static class ServiceTypeIdBean {
            /**
             * The price is kept as text. Showing it needs no conversion, but totals or comparisons
             * require parsing it.
             */
            private String money;
            private String name;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
