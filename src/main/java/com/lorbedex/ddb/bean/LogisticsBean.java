/*
 * Wraps one ResultBean, which holds a deliverystatus string and a list of ListBean entries, each
 * pairing a status with a time string.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class LogisticsBean {
    /**
     * result is null until set, so callers must check it before reaching getList.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String deliverystatus;
        /**
         * Entries are kept in the order given. Nothing here sorts them by time, and time stays an
         * unparsed String.
         */
        private List<ListBean> list;

        public String getDeliverystatus() {
            return deliverystatus;
        }

        public void setDeliverystatus(String deliverystatus) {
            this.deliverystatus = deliverystatus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
