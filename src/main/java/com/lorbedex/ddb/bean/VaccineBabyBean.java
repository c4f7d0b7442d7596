/*
 * Holds a three-level tree: the outer object carries two counters and a list of ListConBean
 * groups, each group pairs a month string with a list of ListBean entries, and each entry holds
 * one item's values. No method relates the levels, so num and size are stored as given and are not
 * computed from the lists.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class VaccineBabyBean {
    /**
     * Null until set; the getter returns the caller's list itself, so groups added to it later
     * show up here.
     */
    private List<ListConBean> listCon;
    private int num;
    private int size;

    public List<ListConBean> getListCon() {
        return listCon;
    }

    public void setListCon(List<ListConBean> listCon) {
        this.listCon = listCon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Static nested, so groups can be created without an outer instance; list and month start
     * null.
     */
    public static class ListConBean {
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

        /**
         * Nested two deep and static; its int fields isstate and vactype read 0 until set, while
         * delaystr, imm_id and the other Strings read null.
         */
        public static class ListBean {
            private String delaystr;
            /**
             * Kept as a String, as in VaccinationsBean.ImmlistBean, while Vaccine stores imm_id as
             * an int.
             */
            private String imm_id;
            private int isstate;
            private String name;
            private String no;
            private String num;
            private String vactime;
            private int vactype;

            public String getDelaystr() {
                return delaystr;
            }

            public void setDelaystr(String delaystr) {
                this.delaystr = delaystr;
            }

            public String getImm_id() {
                return imm_id;
            }

            public void setImm_id(String imm_id) {
                this.imm_id = imm_id;
            }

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
}
