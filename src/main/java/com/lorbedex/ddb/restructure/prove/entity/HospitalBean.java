/*
 * Wraps a list of HospitalListDTO entries, each holding an int facility, a hospital_name and an
 * errhint, with plain accessors and no checks.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.util.List;

public class HospitalBean {
    /**
     * Null until setHospital_list runs; the setter stores the given list itself, so later changes
     * made to it are visible through getHospital_list.
     */
    private List<HospitalListDTO> hospital_list;

    public List<HospitalListDTO> getHospital_list() {
        return hospital_list;
    }

    public void setHospital_list(List<HospitalListDTO> hospital_list) {
        this.hospital_list = hospital_list;
    }

    /**
     * facility here is a real field, whereas WdZyxxBean.HospitalInfoDTO maps getFacility onto
     * hospital_id.
     */
    public static class HospitalListDTO {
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
