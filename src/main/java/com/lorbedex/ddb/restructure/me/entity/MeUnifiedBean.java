/*
 * Groups several results into one object: a list of AdvertiseBean entries, a CouponBean, a
 * UserBean and a vaccine_order_no string. Each nested class is a plain holder with getters and
 * setters and no logic. The outer getters return the held objects themselves, so a caller that
 * changes them changes this object's state. Any part not set reads null, so each must be checked
 * before its own getters are called.
 */
package com.lorbedex.ddb.restructure.me.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class MeUnifiedBean {
    /**
     * Null until set, which differs from an empty list.
     */
    private List<AdvertiseBean> advertise;
    private CouponBean coupon;
    private UserBean user;
    private String vaccine_order_no;

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(List<AdvertiseBean> advertise) {
        this.advertise = advertise;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getVaccine_order_no() {
        return vaccine_order_no;
    }

    public void setVaccine_order_no(String vaccine_order_no) {
        this.vaccine_order_no = vaccine_order_no;
    }

    /**
     * One advertising entry: a JumpBean and an image string.
     */
    public static class AdvertiseBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        /**
         * tool_img is kept as a plain string; nothing here loads it.
         */
        private String tool_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getTool_img() {
            return tool_img;
        }

        public void setTool_img(String tool_img) {
            this.tool_img = tool_img;
        }
    }

    /**
     * Holds only num.
     */
    public static class CouponBean {
        /**
         * num is a string, so a count such as 3 must be parsed before any arithmetic.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Profile fields of the user, all strings, with null for any value not set.
     */
    public static class UserBean {
        private String address;
        private String email;
        private String head_image;
        private String name;
        private String phone;
        private String relationship;
        private String sex;
        private String signature;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
