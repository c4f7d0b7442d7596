/*
 * Groups the detail data for one record: appraisal entries, two lists of image strings, product
 * entries and a single video entry. The outer class and every nested type implement Serializable,
 * so an instance can go through Java serialization as one graph, provided the list objects placed
 * in it are serializable too. No accessor checks or copies anything: each setter keeps the given
 * reference, each getter returns it, and unset fields stay null.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;
import java.util.List;

public class MasterDetailsBean implements Serializable {
    /**
     * Any of these list fields is null until its setter runs, so callers that iterate need their
     * own null check.
     */
    private List<AppraiseBean> appraise;
    private List<String> img1;
    private List<String> img2;
    private List<ProductsBean> products;
    /**
     * A single nested object rather than a list; it stays null when no video has been set.
     */
    private VideoBean video;

    public List<AppraiseBean> getAppraise() {
        return appraise;
    }

    public void setAppraise(List<AppraiseBean> appraise) {
        this.appraise = appraise;
    }

    public List<String> getImg1() {
        return img1;
    }

    public void setImg1(List<String> img1) {
        this.img1 = img1;
    }

    public List<String> getImg2() {
        return img2;
    }

    public void setImg2(List<String> img2) {
        this.img2 = img2;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Each appraisal entry carries only strings, and createtime is kept as text, so ordering
     * entries by time needs parsing outside this class.
     */
    public static class AppraiseBean implements Serializable {
        private String content;
        private String createtime;
        private String headimg;
        private String name;
        private String voice;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /**
     * Has the same fields as MasterPayNewBean.DetListBean, but the two are distinct types, so one
     * cannot be passed where the other is expected without copying field by field.
     */
    public static class ProductsBean implements Serializable {
        private String orderStatus;
        private String orderid;
        private String payStatus;
        private String product_id;
        /**
         * The only non-string field; as a primitive boolean it starts false and can never be
         * absent.
         */
        private boolean select;
        private String name;
        /**
         * price is kept as a String, not a number, so arithmetic on it needs a conversion, and a
         * malformed value fails only at that point.
         */
        private String price;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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

    public static class VideoBean implements Serializable {
        private String descimg;
        private String name;
        private String video2;

        public String getDescimg() {
            return descimg;
        }

        public void setDescimg(String descimg) {
            this.descimg = descimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideo2() {
            return video2;
        }

        public void setVideo2(String video2) {
            this.video2 = video2;
        }
    }
}
