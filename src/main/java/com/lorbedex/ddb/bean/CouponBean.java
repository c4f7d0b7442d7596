/*
 * Describes a coupon through string fields for its price, status, end time, full reduction,
 * product name and purpose, plus a nested entry tree. The tree has three levels: a CouponBean
 * holds an EntryBean, the EntryBean holds an AndroidBean, and the AndroidBean holds a class name
 * and a list of key and value pairs. All amounts and times stay strings, so nothing here parses or
 * compares them.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CouponBean {
    private String coupon_price;
    private String coupon_status;
    private String endtime;
    private EntryBean entry;
    private String full_reduction;
    private String product_name;
    private String purpose;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    public String getFull_reduction() {
        return full_reduction;
    }

    public void setFull_reduction(String full_reduction) {
        this.full_reduction = full_reduction;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * Wraps a single AndroidBean. If that is null, the className and pairs under it cannot be
     * reached, so callers must check it before going deeper.
     */
    public static class EntryBean {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public void setAndroid(AndroidBean android) {
            this.android = android;
        }

        /**
         * Pairs a className string with an ordered list of key and value entries. The list keeps
         * whatever order and duplicates it was given.
         */
        public static class AndroidBean {
            private String className;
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

            /**
             * Holds one key and one value, both strings. Nothing merges entries, so the same key
             * may appear more than once in the list.
             */
            public static class TransmitDataBean {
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
