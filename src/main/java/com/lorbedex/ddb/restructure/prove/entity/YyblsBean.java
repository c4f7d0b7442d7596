/*
 * Three-level mutable tree: a list of ReserveTransactInfoBean, each holding a list of DateBean.
 * Every level implements Serializable, and Java serialization works here because each field is a
 * String, an int or a List of the next level. The Lists actually stored must also be serializable,
 * as ArrayList is.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import java.io.Serializable;
import java.util.List;

public class YyblsBean implements Serializable {
    private List<ReserveTransactInfoBean> reserve_transact_info;

    public List<ReserveTransactInfoBean> getReserve_transact_info() {
        return reserve_transact_info;
    }

    public void setReserve_transact_info(List<ReserveTransactInfoBean> reserve_transact_info) {
        this.reserve_transact_info = reserve_transact_info;
    }

    public static class ReserveTransactInfoBean implements Serializable {
        /**
         * Names its own nested DateBean in full. The list is kept by reference and is null until
         * set.
         */
        private List<YyblsBean.ReserveTransactInfoBean.DateBean> date;
        private String edayplan;
        /**
         * An int that defaults to 0 when never set; this class gives its values no meaning.
         */
        private int is_full;

        public List<YyblsBean.ReserveTransactInfoBean.DateBean> getDate() {
            return date;
        }

        public void setDate(List<YyblsBean.ReserveTransactInfoBean.DateBean> date) {
            this.date = date;
        }

        public String getEdayplan() {
            return edayplan;
        }

        public void setEdayplan(String edayplan) {
            this.edayplan = edayplan;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        /**
         * The innermost level: one appointdate_id with its int num and String period.
         */
        public static class DateBean implements Serializable {
            private String appointdate_id;
            /**
             * Defaults to 0, and no range is checked here.
             */
            private int num;
            private String period;

            public String getAppointdate_id() {
                return appointdate_id;
            }

            public void setAppointdate_id(String appointdate_id) {
                this.appointdate_id = appointdate_id;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }
        }
    }
}
