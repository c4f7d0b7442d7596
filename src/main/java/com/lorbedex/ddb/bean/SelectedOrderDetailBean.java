/*
 * Holds one order's detail as three linked parts: an AddrBean with five address strings, a
 * ListBean with the order's strings and its list of ProductsBean rows, and two status strings on
 * the outer object. The outer bean only links these parts. Each getter returns the stored object
 * itself, so a change made through it shows in every holder of the same reference. Every field is
 * null (ispromotion is false) until its setter runs, and nothing here checks or copies what is
 * passed in.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class SelectedOrderDetailBean {
    private AddrBean addr;
    private ListBean list;
    private String status;
    /**
     * status and statusid are separate strings that nothing here ties together, so setting one
     * leaves the other as it was.
     */
    private String statusid;

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    /**
     * Static nested, so it can be built without an outer instance. Its simple name is the same as
     * SelectedOrderFlowBean.ListBean, so code that refers to both needs the outer class names to
     * tell them apart.
     */
    public static class ListBean {
        private String createtime;
        private String order_id;
        /**
         * Stored as given, not copied: setProducts keeps the caller's list and getProducts hands
         * back that same list, so adding to it changes this bean.
         */
        private List<ProductsBean> products;
        private String storename;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        /**
         * One product row of the order. quantity and total are strings, so they keep the exact
         * text that was set and must be parsed before any arithmetic.
         */
        public static class ProductsBean {
            private String image;
            private boolean ispromotion;
            private String name;
            private String quantity;
            private String total;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Uses the is prefix because the field is a primitive boolean, so the bean property is
             * still ispromotion. It reads false until set.
             */
            public boolean isIspromotion() {
                return ispromotion;
            }

            public void setIspromotion(boolean ispromotion) {
                this.ispromotion = ispromotion;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }

    /**
     * Five plain strings with no format check, so kuaidicode and phone hold whatever text was last
     * set.
     */
    public static class AddrBean {
        private String address;
        private String cityarea;
        private String kuaidicode;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityarea() {
            return cityarea;
        }

        public void setCityarea(String cityarea) {
            this.cityarea = cityarea;
        }

        public String getKuaidicode() {
            return kuaidicode;
        }

        public void setKuaidicode(String kuaidicode) {
            this.kuaidicode = kuaidicode;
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
}
