/*
 * Holds plain fields with getters and setters and no logic: the delivery_type list, the device,
 * pic_url and the users_coupon list. The nested classes have the same shape. Nothing here checks
 * or converts a value, so every field stays null or 0 until it is set, and callers must handle
 * unset lists and objects.
 */
package com.lorbedex.ddb.restructure.commodity.entity;

import java.util.List;

public class GoOrderBean {
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<Delivery_typeBean> delivery_type;
    private DeviceBean device;
    private String pic_url;
    private List<UsersCouponDTO> users_coupon;

    public List<Delivery_typeBean> getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(List<Delivery_typeBean> delivery_type) {
        this.delivery_type = delivery_type;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<UsersCouponDTO> getUsers_coupon() {
        return users_coupon;
    }

    public void setUsers_coupon(List<UsersCouponDTO> users_coupon) {
        this.users_coupon = users_coupon;
    }

    /**
     * One delivery option, holding only its id and name.
     */
    public static class Delivery_typeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DeviceBean {
        private String depict;
        /**
         * Money amounts are kept as strings and never parsed here; any arithmetic is left to the
         * caller.
         */
        private String deposit_money;
        private String device_id;
        private String img;
        private String name;

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public void setDeposit_money(String deposit_money) {
            this.deposit_money = deposit_money;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UsersCouponDTO {
        private int id;
        /**
         * An int rather than a boolean; this class gives none of its values a meaning.
         */
        private int isSelect;
        /**
         * Kept as a string, like deposit_money.
         */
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
