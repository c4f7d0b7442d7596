/*
 * Wraps a list of detail entries. Each entry holds a company, a name, a postNo, a time, a type and
 * a typeName, all strings.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class ReserveOrderDetailBean {
    /**
     * Null until set, and stored by reference. An empty list and null are distinct states.
     */
    private List<ReserveOrderDetailBean.OrderDetailBean> orderDetailBeanList;

    public List<ReserveOrderDetailBean.OrderDetailBean> getOrderDetailBeanList() {
        return orderDetailBeanList;
    }

    public void setOrderDetailBeanList(List<ReserveOrderDetailBean.OrderDetailBean> orderDetailBeanList) {
        this.orderDetailBeanList = orderDetailBeanList;
    }

    /**
     * One detail entry. Every field is kept exactly as given and nothing is validated.
     */
    public static class OrderDetailBean {
        private String company;
        private String name;
        private String postNo;
        /**
         * Text, never parsed. The list is not sorted by it here.
         */
        private String time;
        /**
         * Kept alongside typeName. Nothing here derives one from the other, so both must be set
         * together.
         */
        private String type;
        private String typeName;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostNo() {
            return postNo;
        }

        public void setPostNo(String postNo) {
            this.postNo = postNo;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
