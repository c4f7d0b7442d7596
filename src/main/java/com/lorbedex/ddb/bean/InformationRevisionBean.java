/*
 * Groups a list of ListBean rows under a single month string. Both the outer class and ListBean
 * implement Serializable, so a whole instance can be written through Java serialization. Rows are
 * held as given, with no sorting or grouping done here.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class InformationRevisionBean implements Serializable {
    /**
     * The caller's list is stored directly, so later edits to that list are visible through
     * getList.
     */
    private List<ListBean> list;
    private String month;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public static class ListBean implements Serializable {
        /**
         * Each row keeps imm_id, name, no, num, vactime and vactype as Strings. num and no are not
         * parsed into numbers here.
         */
        private String imm_id;
        private String name;
        private String no;
        private String num;
        private String vactime;
        private String vactype;

        public String getImm_id() {
            return imm_id;
        }

        public void setImm_id(String imm_id) {
            this.imm_id = imm_id;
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

        public String getVactype() {
            return vactype;
        }

        public void setVactype(String vactype) {
            this.vactype = vactype;
        }
    }
}
