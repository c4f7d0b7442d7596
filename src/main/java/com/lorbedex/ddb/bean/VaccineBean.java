/*
 * Pairs a month string with a list of ListBean entries, the same shape as
 * VaccineBabyBean.ListConBean. This ListBean lacks the delaystr and imm_id fields of
 * VaccineBabyBean's entry type, so the two entry types are not interchangeable.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class VaccineBean {
    /**
     * Null until set; the same list reference is stored and returned.
     */
    private List<VaccineBean.ListBean> list;
    private String month;

    public List<VaccineBean.ListBean> getList() {
        return list;
    }

    public void setList(List<VaccineBean.ListBean> list) {
        this.list = list;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Static nested; isstate and vactype read 0 until set and the four String fields read null.
     */
    public static class ListBean {
        private int isstate;
        private String name;
        private String no;
        /**
         * no and num are Strings here, even though Vaccine holds them as ints.
         */
        private String num;
        private String vactime;
        private int vactype;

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
    }
}
