/*
 * Wraps a single list of ImmlistBean entries, each holding a mix of int and String values. Both
 * levels are plain holders filled through setters without checks.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class VaccinationsBean {
    /**
     * Null until setImmlist; the list reference passes through unchanged.
     */
    private List<ImmlistBean> immlist;

    public List<ImmlistBean> getImmlist() {
        return immlist;
    }

    public void setImmlist(List<ImmlistBean> immlist) {
        this.immlist = immlist;
    }

    /**
     * Static nested, so entries are built on their own; isstate and vactype read 0 until set and
     * the Strings read null.
     */
    public static class ImmlistBean {
        private int isstate;
        private String name;
        private String no;
        private String num;
        private String plantime;
        private String vactime;
        private int vactype;
        /**
         * imm_id is a String here while Vaccine declares an int imm_id, so moving a value between
         * the two needs a conversion.
         */
        private String imm_id;

        public int getIsstate() {
            return isstate;
        }

        public void setIsstate(int isstate) {
            this.isstate = isstate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPlantime() {
            return plantime;
        }

        public void setPlantime(String plantime) {
            this.plantime = plantime;
        }

        public String getVactime() {
            return vactime;
        }

        public void setVactime(String vactime) {
            this.vactime = vactime;
        }

        public int getVactype() {
            return vactype;
        }

        public void setVactype(int vactype) {
            this.vactype = vactype;
        }

        public String getImm_id() {
            return imm_id;
        }

        public void setImm_id(String imm_id) {
            this.imm_id = imm_id;
        }
    }
}
