/*
 * Mutable holder for a hospital_list of HospitalListDTO entries, each carrying an int facility, a
 * hospital_name and an errhint; the underscored names carry into accessors such as
 * getHospital_list.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class HosGetDataBean {


    private List<HospitalListDTO> hospital_list;

    public List<HospitalListDTO> getHospital_list() {
        return hospital_list;
    }

    public void setHospital_list(List<HospitalListDTO> hospital_list) {
        this.hospital_list = hospital_list;
    }

    public static class HospitalListDTO {
        /**
         * facility is a primitive int, so an entry whose value was never set reads as 0 and cannot
         * be told apart from an explicit 0.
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
