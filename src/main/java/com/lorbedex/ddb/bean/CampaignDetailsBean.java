/*
 * Groups two lists, hotsales and promotion. Each PromotionBean holds an image and its own list of
 * ListBean products, while each hotsales entry is one flat HotsalesBean product. All list fields
 * are kept and returned by reference and start null, so a reader must null-check the outer lists
 * and each PromotionBean's list before iterating. ListBean and HotsalesBean share five fields
 * (image, ispromotion, name, price, product_id) but have no common supertype, so code that treats
 * them alike must handle each type separately.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class CampaignDetailsBean {
    private List<HotsalesBean> hotsales;
    private List<PromotionBean> promotion;

    public List<HotsalesBean> getHotsales() {
        return hotsales;
    }

    public void setHotsales(List<HotsalesBean> hotsales) {
        this.hotsales = hotsales;
    }

    public List<PromotionBean> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<PromotionBean> promotion) {
        this.promotion = promotion;
    }

    /**
     * PromotionBean nests products one level deeper than hotsales, so a product name is reached
     * with getPromotion().get(i).getList().get(j).getName().
     */
    public static class PromotionBean {
        private String image;
        private List<ListBean> list;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String image;
            /**
             * ispromotion is a primitive boolean, false until set, and is read through
             * isIspromotion.
             */
            private boolean ispromotion;
            private String name;
            /**
             * price is a String, not a number, so comparing or adding prices needs parsing first.
             */
            private String price;
            private String product_id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }

    /**
     * HotsalesBean adds meta_description, sellprice, store and type to the fields ListBean has.
     * price and sellprice are separate Strings, and nothing here derives one from the other or
     * compares them.
     */
    public static class HotsalesBean {
        private String image;
        private boolean ispromotion;
        private String meta_description;
        private String name;
        private String price;
        private String product_id;
        private String sellprice;
        /**
         * store and type are Strings, and no set of allowed values is enforced for either.
         */
        private String store;
        private String type;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIspromotion() {
            return ispromotion;
        }

        public void setIspromotion(boolean ispromotion) {
            this.ispromotion = ispromotion;
        }

        public String getMeta_description() {
            return meta_description;
        }

        public void setMeta_description(String meta_description) {
            this.meta_description = meta_description;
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

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSellprice() {
            return sellprice;
        }

        public void setSellprice(String sellprice) {
            this.sellprice = sellprice;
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
}
