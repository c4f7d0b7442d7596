/*
 * Holds two String money amounts, two int order markers, an int order_type and a nested order made
 * of doctor and order ids. Values are only stored and returned, and nothing relates the int
 * markers to whether order is null.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class OnlineDiagnosisHomePageBeanNew {
    private String coupon_money;
    /**
     * fugou_is_order and is_order are ints, so unset values read 0, and any meaning of other
     * values is decided by callers.
     */
    private int fugou_is_order;
    private String fugou_money;
    private int is_order;
    private OrderBean order;
    private int order_type;

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getFugou_is_order() {
        return fugou_is_order;
    }

    public void setFugou_is_order(int fugou_is_order) {
        this.fugou_is_order = fugou_is_order;
    }

    public String getFugou_money() {
        return fugou_money;
    }

    public void setFugou_money(String fugou_money) {
        this.fugou_money = fugou_money;
    }

    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * All three ids are Strings here, while OnlineDiagnosisIdBean keeps doctor_id as an int.
     * Passing one to the other needs Integer.parseInt, which throws on non-numeric text.
     */
    public static class OrderBean {
        private String doctor_id;
        private String doctor_type;
        private String id;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_type() {
            return doctor_type;
        }

        public void setDoctor_type(String doctor_type) {
            this.doctor_type = doctor_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
