/*
 * Holds payment data for one order: the order's display fields, an int patient type, a URL, and
 * the list of the user's coupons with a selection flag on each. The class only stores references.
 * Which coupon is selected, and how its money changes the price, is left to callers.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class PayCallBean {
    private OrderBean order;
    private int patient_type;
    private String url;
    /**
     * The list is kept and returned by reference, so changing isSelect on an element from
     * getUsers_coupon_list changes this bean's data directly.
     */
    private List<UsersCouponListBean> users_coupon_list;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(int patient_type) {
        this.patient_type = patient_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<UsersCouponListBean> getUsers_coupon_list() {
        return users_coupon_list;
    }

    public void setUsers_coupon_list(List<UsersCouponListBean> users_coupon_list) {
        this.users_coupon_list = users_coupon_list;
    }

    public static class OrderBean {
        private String depict;
        private String img;
        /**
         * Order money and coupon money are both Strings, so subtracting a coupon from the price
         * means parsing both values first.
         */
        private String money;
        private String name;

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UsersCouponListBean {
        private int id;
        /**
         * isSelect is an int, not a boolean, and uses camelCase unlike the other fields. An unset
         * coupon reads 0.
         */
        private int isSelect;
        private String money;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
