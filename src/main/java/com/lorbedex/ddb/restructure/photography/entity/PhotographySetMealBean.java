/*
 * Models a two-part response as nested beans. s_renqi is a flat list of S_renqiBean items, the
 * type SetMealAdapter displays. sheying is a list of named SheyingBeanX groups, each holding
 * SheyingBean entries with their own list of ZsBean pictures, the type SetMealTjAdapter displays.
 * Every value, prices included, is a String or a list, and any absent list stays null.
 */
package com.lorbedex.ddb.restructure.photography.entity;

import java.util.List;

public class PhotographySetMealBean {
    /**
     * There are no name annotations, so a field-name-based parser such as Gson reads this field
     * from the key s_renqi; renaming the field changes the key that is read.
     */
    private List<S_renqiBean> s_renqi;
    private List<SheyingBeanX> sheying;

    public List<S_renqiBean> getS_renqi() {
        return s_renqi;
    }

    public void setS_renqi(List<S_renqiBean> s_renqi) {
        this.s_renqi = s_renqi;
    }

    public List<SheyingBeanX> getSheying() {
        return sheying;
    }

    public void setSheying(List<SheyingBeanX> sheying) {
        this.sheying = sheying;
    }

    public static class S_renqiBean {
        private String id;
        private String pic;
        private String price;
        private String sytype_id;
        private String title;
        /**
         * Kept as text next to price; SetMealAdapter shows both with ¥ in front and strikes
         * through price.
         */
        private String vip_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSytype_id() {
            return sytype_id;
        }

        public void setSytype_id(String sytype_id) {
            this.sytype_id = sytype_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }
    }

    public static class SheyingBeanX {
        private String name;
        /**
         * Shares its name with the outer sheying field but holds the inner SheyingBean type, one
         * level further down.
         */
        private List<SheyingBean> sheying;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SheyingBean> getSheying() {
            return sheying;
        }

        public void setSheying(List<SheyingBean> sheying) {
            this.sheying = sheying;
        }

        public static class SheyingBean {
            /**
             * money is a String like the prices above, so comparing or summing it needs parsing
             * first.
             */
            private String money;
            private String name;
            private List<ZsBean> zs;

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

            public List<ZsBean> getZs() {
                return zs;
            }

            public void setZs(List<ZsBean> zs) {
                this.zs = zs;
            }

            /**
             * Distinct from PhotographySetMealDetailsBean.ShengyingBean.ZsBean despite the same
             * single pic field.
             */
            public static class ZsBean {
                private String pic;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }
}
