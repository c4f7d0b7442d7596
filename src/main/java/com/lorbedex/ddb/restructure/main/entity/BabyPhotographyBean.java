/*
 * Models a three-level listing. The top object carries two strings and a list of TaoBean groups,
 * each group has a name and a list of TaoInfoBean items, and each item lists TaoImgarrBean image
 * entries. Values are stored as given and unset fields stay null, so parsing and null checks fall
 * to the code that reads these objects.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested types, this class does not implement Serializable, so it cannot go through
 * Java serialization as a whole. A TaoBean can, because a static nested class holds no reference
 * to an enclosing instance.
 */
public class BabyPhotographyBean {

    private String compay;
    private String imgarr;
    private List<TaoBean> tao;

    public String getCompay() {
        return compay;
    }

    public void setCompay(String compay) {
        this.compay = compay;
    }

    public String getImgarr() {
        return imgarr;
    }

    public void setImgarr(String imgarr) {
        this.imgarr = imgarr;
    }

    public List<TaoBean> getTao() {
        return tao;
    }

    public void setTao(List<TaoBean> tao) {
        this.tao = tao;
    }

    public static class TaoBean implements Serializable {

        private String name;
        /**
         * Serializing a TaoBean succeeds only if the list implementation stored here is itself
         * serializable, and the same holds for the nested lists below.
         */
        private List<TaoInfoBean> tao_info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TaoInfoBean> getTao_info() {
            return tao_info;
        }

        public void setTao_info(List<TaoInfoBean> tao_info) {
            this.tao_info = tao_info;
        }

        public static class TaoInfoBean implements Serializable {

            private String tao_id;
            private String tao_name;
            /**
             * Both prices are strings with no format enforced. Any numeric use needs parsing and a
             * way to handle text that is not a number.
             */
            private String tao_price;
            private String tao_del_price;
            private String tao_img_small;
            /**
             * Each image is an object with its own id, while BabyPhotographyDetailsBean keeps a
             * list of the same name as plain strings.
             */
            private List<TaoImgarrBean> tao_imgarr;

            public String getTao_id() {
                return tao_id;
            }

            public void setTao_id(String tao_id) {
                this.tao_id = tao_id;
            }

            public String getTao_name() {
                return tao_name;
            }

            public void setTao_name(String tao_name) {
                this.tao_name = tao_name;
            }

            public String getTao_price() {
                return tao_price;
            }

            public void setTao_price(String tao_price) {
                this.tao_price = tao_price;
            }

            public String getTao_del_price() {
                return tao_del_price;
            }

            public void setTao_del_price(String tao_del_price) {
                this.tao_del_price = tao_del_price;
            }

            public String getTao_img_small() {
                return tao_img_small;
            }

            public void setTao_img_small(String tao_img_small) {
                this.tao_img_small = tao_img_small;
            }

            public List<TaoImgarrBean> getTao_imgarr() {
                return tao_imgarr;
            }

            public void setTao_imgarr(List<TaoImgarrBean> tao_imgarr) {
                this.tao_imgarr = tao_imgarr;
            }

            public static class TaoImgarrBean implements Serializable {

                private String img_id;
                private String img;

                public String getImg_id() {
                    return img_id;
                }

                public void setImg_id(String img_id) {
                    this.img_id = img_id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
