/*
 * Serializable bean tree. The root holds a popStatus String, a CouponInfoBean of nine String
 * fields, and an EntrysBean that carries an entry_ios String plus an EntryAdrBean made of a
 * className String and a list of key/value TransmitDataBean pairs. Every nested class implements
 * Serializable because Java serialization of the root walks each non-transient field. Data comes
 * in only through setters, and no method computes anything.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every class reachable through a non-transient field must be Serializable, and so must the
 * runtime list held in transmitData (ArrayList is); otherwise writing the root throws
 * NotSerializableException.
 */
public class NameMainBean implements Serializable {
    /**
     * couponInfo and entrys are null until set, so readers must check them before calling into
     * them.
     */
    private CouponInfoBean couponInfo;


    private EntrysBean entrys;
    private String popStatus;

    public String getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(String popStatus) {
        this.popStatus = popStatus;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public EntrysBean getEntrys() {
        return entrys;
    }

    public void setEntrys(EntrysBean entrys) {
        this.entrys = entrys;
    }

    public static class CouponInfoBean implements Serializable {

        /**
         * All coupon values, including discount, full_reduction, countdown and endtime, are
         * Strings, so numeric or time use needs parsing and handling of null or malformed text.
         */
        private String user_coupon_id;
        private String coupon_type;
        private String endtime;
        private String purpose;

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        private String full_reduction;
        private String discount;
        private String product_name;
        private String countdown;

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getFull_reduction() {
            return full_reduction;
        }

        public void setFull_reduction(String full_reduction) {
            this.full_reduction = full_reduction;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        /**
         * coupon_status is declared after its accessors, which Java allows because field order
         * does not affect access from methods.
         */
        private String coupon_status;
    }

    public static class EntrysBean implements Serializable {

        private EntryAdrBean entry_adr;
        /**
         * entry_ios is a plain String kept next to entry_adr, and nothing here chooses between the
         * two.
         */
        private String entry_ios;

        public String getEntry_ios() {
            return entry_ios;
        }

        public void setEntry_ios(String entry_ios) {
            this.entry_ios = entry_ios;
        }

        public EntryAdrBean getEntry_adr() {
            return entry_adr;
        }

        public void setEntry_adr(EntryAdrBean entry_adr) {
            this.entry_adr = entry_adr;
        }

        /**
         * This is a separate type from MeListBean.EntryAdrBean with the same fields, and only this
         * one is Serializable, so the two are not interchangeable.
         */
        public static class EntryAdrBean implements Serializable {

            private String className;
            /**
             * transmitData keeps insertion order, allows duplicate keys and stays null until
             * setTransmitData is called.
             */
            private List<TransmitDataBean> transmitData;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public List<TransmitDataBean> getTransmitData() {
                return transmitData;
            }

            public void setTransmitData(List<TransmitDataBean> transmitData) {
                this.transmitData = transmitData;
            }

            public static class TransmitDataBean implements Serializable{

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
