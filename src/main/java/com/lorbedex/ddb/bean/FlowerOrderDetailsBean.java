/*
 * Groups the detail of one order into three parts: an AddressBean with the place and contact, an
 * OrderBean with an int status and a string total, and a list of ProductBean lines. The nested
 * classes are static, so each part can be built and filled on its own before being attached here.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class FlowerOrderDetailsBean {
    private AddressBean address;
    private OrderBean order;
    /**
     * One order may carry several product lines. The list is stored as given and is null if never
     * set.
     */
    private List<ProductBean> product;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * Each line's price is a String. Adding line prices together, or checking them against the
     * order total, requires parsing every value first.
     */
    public static class ProductBean {
        private String attr;
        private String image;
        private String name;
        private String price;

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Holds the delivery place as address and city, and the contact as linkname and linkphone, all
     * as unvalidated strings.
     */
    public static class AddressBean {
        private String address;
        private String city;
        private String linkname;
        private String linkphone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLinkname() {
            return linkname;
        }

        public void setLinkname(String linkname) {
            this.linkname = linkname;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }
    }

    public static class OrderBean {
        /**
         * Status is an int, so an unset status reads as 0, while the total beside it is a String.
         */
        private int status;
        private String total;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
