/*
 * Holds everything one payment screen needs for a photography order: a delivery address, a list of
 * coupons and the package details under sheying. All three parts are nested classes; AddressBean
 * and CouponBean here shadow the top-level classes of the same names in this package, so inside
 * this file those names always mean the nested ones. The classes only store values; a part missing
 * from the source data stays null.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.util.List;

public class BabyPhotographyNewPayBean {
    /**
     * Uses the nested AddressBean with four fields, not the top-level Serializable one.
     */
    private AddressBean address;
    /**
     * Uses the nested CouponBean, which has id, money and a select flag, not the top-level coupon
     * class.
     */
    private List<CouponBean> coupon;
    private SheyingBean sheying;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public SheyingBean getSheying() {
        return sheying;
    }

    public void setSheying(SheyingBean sheying) {
        this.sheying = sheying;
    }

    /**
     * Four-field address: one address string instead of the split city, street and post code of
     * the top-level AddressBean, and it is not Serializable.
     */
    public static class AddressBean {
        private String address;
        private String id;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Coupon choice with an int id, an amount kept as a String and a select flag.
     */
    public static class CouponBean {
        private int id;
        /**
         * Kept as a String, so any sum with other amounts needs parsing first.
         */
        private String money;
        /**
         * Starts false on every new instance; only setSelect changes it, and nothing here keeps
         * just one coupon in the list selected.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Package details: name, picture, service text, two amounts and a list of extra service names.
     */
    public static class SheyingBean {
        private String fw_content;
        /**
         * Both amounts are Strings; nothing here relates money to ms_money.
         */
        private String money;
        private String ms_money;
        private String name;
        private String pic;
        /**
         * Can be null or empty when the source data has no extra services.
         */
        private List<Zs_fwBean> zs_fw;

        public String getFw_content() {
            return fw_content;
        }

        public void setFw_content(String fw_content) {
            this.fw_content = fw_content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMs_money() {
            return ms_money;
        }

        public void setMs_money(String ms_money) {
            this.ms_money = ms_money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<Zs_fwBean> getZs_fw() {
            return zs_fw;
        }

        public void setZs_fw(List<Zs_fwBean> zs_fw) {
            this.zs_fw = zs_fw;
        }

        /**
         * Wraps a single name, so each list element is an object rather than a bare string.
         */
        public static class Zs_fwBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
