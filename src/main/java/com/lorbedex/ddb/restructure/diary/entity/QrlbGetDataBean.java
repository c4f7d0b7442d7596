/*
 * Wraps a list, relatives_list, of RelativesListDTO entries, each holding a phone, a relation
 * string and the integers relatives_id, relatives_type and status. The list is returned as stored
 * and stays null until set, so callers must check it before iterating.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import java.util.List;

public class QrlbGetDataBean {
    private List<RelativesListDTO> relatives_list;

    public List<RelativesListDTO> getRelatives_list() {
        return relatives_list;
    }

    public void setRelatives_list(List<RelativesListDTO> relatives_list) {
        this.relatives_list = relatives_list;
    }

    /**
     * One entry of relatives_list; its three int fields read as 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    public static class RelativesListDTO {
        private String phone;
        private String relation;
        private int relatives_id;
        private int relatives_type;
        private int status;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public int getRelatives_id() {
            return relatives_id;
        }

        public void setRelatives_id(int relatives_id) {
            this.relatives_id = relatives_id;
        }

        public int getRelatives_type() {
            return relatives_type;
        }

        public void setRelatives_type(int relatives_type) {
            this.relatives_type = relatives_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
