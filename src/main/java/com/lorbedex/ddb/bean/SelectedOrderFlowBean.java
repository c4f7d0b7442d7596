/*
 * Holds a list of entries, each pairing a status string with a time string. The list is stored and
 * returned as the same object, so its order is whatever the caller put in, and nothing here sorts
 * or checks it.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class SelectedOrderFlowBean {
    private List<ListBean> list;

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
