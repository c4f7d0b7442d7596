/*
 * Describes one item in detail: id, name, prices, a main image, a list of image strings, text
 * content, type and introduction, plus a list of EvaluateBean entries. The class and EvaluateBean
 * implement Serializable, so an instance can pass through Java serialization as long as its lists
 * use a serializable implementation. Nothing here validates, converts or copies, so getters return
 * the very lists given to the setters, and a change made through either reference is seen by both.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;
import java.util.List;

public class BabyPhotographyDetailsBean implements Serializable {

    private String tao_id;
    private String tao_name;
    /**
     * Prices are kept as text, so a reader who compares them must parse them first; as strings,
     * "100" sorts before "99".
     */
    private String tao_price;
    private String tao_del_price;
    private String tao_img;
    /**
     * Plain strings here, while the list of the same name in BabyPhotographyBean.TaoInfoBean holds
     * TaoImgarrBean objects. Data cannot be copied between the two without mapping each entry.
     */
    private List<String> tao_imgarr;
    private String tao_content;
    private String tao_type;
    private String tao_introduction;
    /**
     * Null until set, with no empty-list default, so a loop over the evaluations needs a null
     * check first.
     */
    private List<EvaluateBean> evaluate;

    public String getTao_introduction() {
        return tao_introduction;
    }

    public void setTao_introduction(String tao_introduction) {
        this.tao_introduction = tao_introduction;
    }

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

    public String getTao_img() {
        return tao_img;
    }

    public void setTao_img(String tao_img) {
        this.tao_img = tao_img;
    }

    public String getTao_content() {
        return tao_content;
    }

    public void setTao_content(String tao_content) {
        this.tao_content = tao_content;
    }

    public String getTao_type() {
        return tao_type;
    }

    public void setTao_type(String tao_type) {
        this.tao_type = tao_type;
    }

    public List<String> getTao_imgarr() {
        return tao_imgarr;
    }

    public void setTao_imgarr(List<String> tao_imgarr) {
        this.tao_imgarr = tao_imgarr;
    }

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(List<EvaluateBean> evaluate) {
        this.evaluate = evaluate;
    }

    public static class EvaluateBean implements Serializable {

        private String headimg;
        private String id;
        private String uid;
        private String content;
        /**
         * This is the only int score in the class. It reads 0 when never set, which cannot be told
         * apart from a real 0, and in CommentUserBean the same name is a String.
         */
        private int zh_pleased;
        /**
         * The other three scores stay strings and may be null, so code that combines them with
         * zh_pleased has to parse them first.
         */
        private String photo_experience;
        private String photo_quality;
        private String service_attitude;
        private String tao_id;
        /**
         * Kept as a raw string, like birthday below; no date format is parsed or checked here.
         */
        private String add_time;
        private String name;
        private String birthday;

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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getZh_pleased() {
            return zh_pleased;
        }

        public void setZh_pleased(int zh_pleased) {
            this.zh_pleased = zh_pleased;
        }

        public String getPhoto_experience() {
            return photo_experience;
        }

        public void setPhoto_experience(String photo_experience) {
            this.photo_experience = photo_experience;
        }

        public String getPhoto_quality() {
            return photo_quality;
        }

        public void setPhoto_quality(String photo_quality) {
            this.photo_quality = photo_quality;
        }

        public String getService_attitude() {
            return service_attitude;
        }

        public void setService_attitude(String service_attitude) {
            this.service_attitude = service_attitude;
        }

        public String getTao_id() {
            return tao_id;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
