/*
 * Pairs one HospitalInfoDTO with a list of hisno_tips strings; both are null until their setters
 * run. The nested DTO keeps six fields with plain accessors, with hospital_id exposed through
 * getFacility and setFacility.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.util.List;

public class WdZyxxBean {

    private HospitalInfoDTO hospital_info;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getHisno_tips.
     */
    private List<String> hisno_tips;

    public HospitalInfoDTO getHospital_info() {
        return hospital_info;
    }

    public void setHospital_info(HospitalInfoDTO hospital_info) {
        this.hospital_info = hospital_info;
    }

    public List<String> getHisno_tips() {
        return hisno_tips;
    }

    public void setHisno_tips(List<String> hisno_tips) {
        this.hisno_tips = hisno_tips;
    }

    /**
     * Shares hospital_name, errhint and an int facility property with
     * HospitalBean.HospitalListDTO, but adds hisno, citycode and city_name and is a separate type.
     */
    public static class HospitalInfoDTO {

        private int hospital_id;
        private String hisno;
        /**
         * citycode is an int with no link to city_name; each changes only through its own setter.
         */
        private int citycode;
        private String hospital_name;
        private String errhint;
        private String city_name;

        // The hospital id is exposed under the name "facility"
        public int getFacility() {
            return hospital_id;
        }

        public void setFacility(int hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getHisno() {
            return hisno;
        }

        public void setHisno(String hisno) {
            this.hisno = hisno;
        }

        public int getCitycode() {
            return citycode;
        }

        public void setCitycode(int citycode) {
            this.citycode = citycode;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getErrhint() {
            return errhint;
        }

        public void setErrhint(String errhint) {
            this.errhint = errhint;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
