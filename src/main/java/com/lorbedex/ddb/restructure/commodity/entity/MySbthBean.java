/*
 * Data holder with plain getters and setters for a list of delivery type entries and one return
 * address. Each delivery type entry is an int id and a name. The return address is made of
 * address, name, phone, qu_name, sheng_name, shi_name and street_name. No method checks or
 * converts a value: every getter returns exactly what its setter last stored, and unset fields
 * read as null, or 0 for the id.
 */
package com.lorbedex.ddb.restructure.commodity.entity;

import java.util.List;

public class MySbthBean {
    /**
     * The setter keeps the reference it is given rather than a copy, so later changes to that list
     * show through the getter, and a null list stays null.
     */
    private List<Delivery_typeBean> delivery_type;
    private Return_addressBean return_address;

    public List<Delivery_typeBean> getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(List<Delivery_typeBean> delivery_type) {
        this.delivery_type = delivery_type;
    }

    public Return_addressBean getReturn_address() {
        return return_address;
    }

    public void setReturn_address(Return_addressBean return_address) {
        this.return_address = return_address;
    }

    /**
     * One delivery option, an id with its name, with no link to any other field of the bean.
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

    /**
     * The address parts are kept as separate fields and nothing here joins them, so any screen
     * that shows one address line must put the parts together itself.
     */
    public static class Return_addressBean {
        private String address;
        private String name;
        private String phone;
        private String qu_name;
        private String sheng_name;
        private String shi_name;
        private String street_name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getQu_name() {
            return qu_name;
        }

        public void setQu_name(String qu_name) {
            this.qu_name = qu_name;
        }

        public String getSheng_name() {
            return sheng_name;
        }

        public void setSheng_name(String sheng_name) {
            this.sheng_name = sheng_name;
        }

        public String getShi_name() {
            return shi_name;
        }

        public void setShi_name(String shi_name) {
            this.shi_name = shi_name;
        }

        public String getStreet_name() {
            return street_name;
        }

        public void setStreet_name(String street_name) {
            this.street_name = street_name;
        }
    }
}
