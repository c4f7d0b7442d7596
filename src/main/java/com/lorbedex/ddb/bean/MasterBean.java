/*
 * Wraps a list of DsBean entries. Each entry holds text fields, a star count, a skill list and its
 * own list of ProductsBean id/price pairs. A separate static ProductBean with id, name, price and
 * havedetail is also declared. All types are plain mutable holders, so lists are shared with the
 * caller and unset fields read as null, 0 or false.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class MasterBean {
    /**
     * ds is null until set; an empty list and null stay distinct.
     */
    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    public static class DsBean {
        private String desc;
        private String descimg;
        private String headimg;
        private String id;
        private String name;
        /**
         * Each DsBean keeps its own products list, and ProductsBean holds only id and price, both
         * Strings.
         */
        private List<ProductsBean> products;
        /**
         * satrnum is a primitive int, so an unset count reads as 0. No range is enforced, so
         * negative values are kept as given.
         */
        private int satrnum;
        private List<String> skill;
        private String video;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescimg() {
            return descimg;
        }

        public void setDescimg(String descimg) {
            this.descimg = descimg;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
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

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public int getSatrnum() {
            return satrnum;
        }

        public void setSatrnum(int satrnum) {
            this.satrnum = satrnum;
        }

        public List<String> getSkill() {
            return skill;
        }

        public void setSkill(List<String> skill) {
            this.skill = skill;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Static nested two levels deep, so callers name it MasterBean.DsBean.ProductsBean.
         */
        public static class ProductsBean {
            private String id;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * Declared at the outer level, so it is MasterBean.ProductBean. It differs from
     * DsBean.ProductsBean by adding name and havedetail.
     */
    public static class ProductBean {
        /**
         * havedetail defaults to false, and its accessor is named isHavedetail, the JavaBeans form
         * for a boolean.
         */
        private boolean havedetail;
        private String id;
        private String name;
        private String price;

        public boolean isHavedetail() {
            return havedetail;
        }

        public void setHavedetail(boolean havedetail) {
            this.havedetail = havedetail;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
