/*
 * Data holder with no logic: a goods list, three image strings and a url at the top, each
 * GoodsBean with an id, a list of ImageBean and a price, each ImageBean with only a name. Getters
 * return the field as last set, null for unset objects.
 */
package com.lorbedex.ddb.restructure.other.entity;

import java.util.List;

public class HappySixOneBean {
    private List<GoodsBean> goods;
    private String image1;
    private String image2;
    private String image3;
    private String url;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class GoodsBean {
        private String id;
        /**
         * One-field wrappers rather than plain strings, so each name is read through getName().
         */
        private List<ImageBean> image;
        /**
         * An unset price reads 0.0, the same as a real zero price.
         */
        private double price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public static class ImageBean {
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
