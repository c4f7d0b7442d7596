/*
 * The outer class holds no fields or methods and serves only as the enclosing name for the static
 * ResultBean. ResultBean carries eight values: addr, appointtime, communityname, done, orderid,
 * pay, phone and total, all filled and read through plain accessors.
 */
package com.lorbedex.ddb.bean;

public class OrderShuttleServiceBean {

    public static class ResultBean {
        private String addr;
        private String appointtime;
        private String communityname;
        private String done;
        /**
         * orderid and pay are ints, so both read 0 when never set, and a real 0 cannot be told
         * apart from an unset value. done and total stay text, and total is not derived from pay.
         */
        private int orderid;
        private int pay;
        private String phone;
        private String total;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAppointtime() {
            return appointtime;
        }

        public void setAppointtime(String appointtime) {
            this.appointtime = appointtime;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getDone() {
            return done;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
