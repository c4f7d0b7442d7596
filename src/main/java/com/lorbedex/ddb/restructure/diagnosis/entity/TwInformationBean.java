/*
 * Plain data holder for one response: a doctor, a money amount and notice and protocol texts kept
 * as strings, a Mr_babyBean, a Taocan_orderBean with three counts, and a list of user coupons. It
 * has no logic: every getter returns the field itself with no copy, and every setter stores the
 * reference it is given. The nested static classes carry the parts, so callers reach a value in
 * two steps, such as getTaocan_order().getTw_num(). Until set, object fields are null and int
 * fields are 0, so a reader must check a nested bean for null before reading through it.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class TwInformationBean {
    private DoctorBean doctor;
    /**
     * Kept as text rather than a number, so any arithmetic or formatting is left to the caller.
     */
    private String money;
    private Mr_babyBean mr_baby;
    private String notice;
    private String protocol;
    private Taocan_orderBean taocan_order;
    /**
     * Null until set; setUser_coupon stores the given list itself, so later changes to that list
     * show through this getter.
     */
    private List<User_couponBean> user_coupon;

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Mr_babyBean getMr_baby() {
        return mr_baby;
    }

    public void setMr_baby(Mr_babyBean mr_baby) {
        this.mr_baby = mr_baby;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Taocan_orderBean getTaocan_order() {
        return taocan_order;
    }

    public void setTaocan_order(Taocan_orderBean taocan_order) {
        this.taocan_order = taocan_order;
    }

    public List<User_couponBean> getUser_coupon() {
        return user_coupon;
    }

    public void setUser_coupon(List<User_couponBean> user_coupon) {
        this.user_coupon = user_coupon;
    }

    /**
     * The doctor part of the response: an int doctor_type, a head_image string and a name.
     */
    public static class DoctorBean {
        /**
         * An int code with no values checked here; it reads 0 when never set.
         */
        private int doctor_type;
        private String head_image;
        private String name;

        public int getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(int doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Mr_babyBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds an id and three int counts, sp_num, tw_num and yy_num; each count is 0 until set, so
     * an absent count cannot be told apart from a real 0.
     */
    public static class Taocan_orderBean {
        private String id;
        private int sp_num;
        private int tw_num;
        private int yy_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSp_num() {
            return sp_num;
        }

        public void setSp_num(int sp_num) {
            this.sp_num = sp_num;
        }

        public int getTw_num() {
            return tw_num;
        }

        public void setTw_num(int tw_num) {
            this.tw_num = tw_num;
        }

        public int getYy_num() {
            return yy_num;
        }

        public void setYy_num(int yy_num) {
            this.yy_num = yy_num;
        }
    }

    /**
     * One coupon: its coupon_id and its money, both strings like the outer money field.
     */
    public static class User_couponBean {
        private String coupon_id;
        private String money;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
