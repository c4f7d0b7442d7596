/*
 * Models a record with a list of Cases_detailsBean entries, two head image strings, a pic_url
 * string and one Order_infoBean. Each entry has text content, a count, a list of image strings,
 * msg_type and send_time strings, and an int type. Order_infoBean holds only a boolean is_heart.
 * The class only stores values; whatever type or msg_type means is decided by the code that reads
 * them.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.util.List;

public class MyDetailsNewBean {
    private List<Cases_detailsBean> cases_details;
    private String doctor_head_img;
    private Order_infoBean order_info;
    private String pic_url;
    private String user_head_image;

    public List<Cases_detailsBean> getCases_details() {
        return cases_details;
    }

    public void setCases_details(List<Cases_detailsBean> cases_details) {
        this.cases_details = cases_details;
    }

    public String getDoctor_head_img() {
        return doctor_head_img;
    }

    public void setDoctor_head_img(String doctor_head_img) {
        this.doctor_head_img = doctor_head_img;
    }

    public Order_infoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(Order_infoBean order_info) {
        this.order_info = order_info;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUser_head_image() {
        return user_head_image;
    }

    public void setUser_head_image(String user_head_image) {
        this.user_head_image = user_head_image;
    }

    public static class Cases_detailsBean {
        private String content;
        /**
         * count and type are ints and read 0 when unset, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int count;
        private List<String> images;
        private String msg_type;
        private String send_time;
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class Order_infoBean {
        /**
         * Here is_heart is a boolean, false by default, while InputGetDataBean keeps a field of
         * the same name as an int.
         */
        private boolean is_heart;

        /**
         * The getter is named isIs_heart because JavaBean style adds the "is" prefix before the
         * field name for boolean getters.
         */
        public boolean isIs_heart() {
            return is_heart;
        }

        public void setIs_heart(boolean is_heart) {
            this.is_heart = is_heart;
        }
    }
}
