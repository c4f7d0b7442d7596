/*
 * Holds one entry with an address, an int id and a list of nested HospitalListDTO items, plus an
 * isSelect flag that starts false. Each HospitalListDTO carries an int facility, a hospital_name
 * and an errhint string. Every accessor only stores or returns its value.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class QuBean {

    /**
     * hospital_list : [{"facility":2,"hospital_name":"返所医院"}]
     * address : 规划区
     * id : 1
     */

    private boolean isSelect=false;

    private String address;
    private int id;
    private List<HospitalListDTO> hospital_list;

    public List<HospitalListDTO> getHospital_list() {
        return hospital_list;
    }

    public void setHospital_list(List<HospitalListDTO> hospital_list) {
        this.hospital_list = hospital_list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class HospitalListDTO {
        /**
         * facility : 2
         * hospital_name : 返所医院
         */

        private int facility;
        private String hospital_name;

        private String errhint;

        public int getFacility() {
            return facility;
        }

        public void setFacility(int facility) {
            this.facility = facility;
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
    }

}
