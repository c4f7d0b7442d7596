/*
 * The outer class has no fields. It only groups two nested static classes: ProductBean for a
 * product card and CategoryBean for a named image.
 */
package com.lorbedex.ddb.bean;

public class SelectedBean {

    /**
     * One product. Unlike the string prices in other beans here, its price is a double.
     */
    public static class ProductBean {
        private String image;
        private String meta_title;
        private String name;
        /**
         * A primitive, so an unset price reads 0.0, which cannot be told apart from a real zero
         * price.
         */
        private double price;
        private String product_id;
        /**
         * A plain string, never parsed or checked here.
         */
        private String store;
        /**
         * A free string. No allowed values are enforced.
         */
        private String type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMeta_title() {
            return meta_title;
        }

        public void setMeta_title(String meta_title) {
            this.meta_title = meta_title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One category, held as a name and an image only.
     */
    public static class CategoryBean {
        private String image;
        private String name;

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
    }
}
