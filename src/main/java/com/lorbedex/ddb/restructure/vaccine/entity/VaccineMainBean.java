/*
 * Groups top-level Strings, two String lists, an int, a list of TaocaiBean entries and one
 * VideoBean. Every field has a plain getter and setter with no checks, so object fields stay null
 * and ints stay 0 until set. The nested classes are static, so each can be created and filled on
 * its own without a VaccineMainBean.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccineMainBean {
    private String code_name;
    /**
     * images and taocan_image are List<String>; the getters return the very list the setters
     * received, so changes to it show through this bean.
     */
    private List<String> images;
    /**
     * is_order is an int both here and in each TaocaiBean, so the whole bean and every entry carry
     * their own value, and an unset one reads 0.
     */
    private int is_order;
    private String order_no;
    private String phone;
    private String phone_img;
    /**
     * Stays null when never set, so code that iterates getTaocai() must check for null first.
     */
    private List<TaocaiBean> taocai;
    private List<String> taocan_image;
    /**
     * video is a single VideoBean, not a list; it is null when never set, so a call such as
     * getVideo().getUrl() needs a null check first.
     */
    private VideoBean video;
    private String weixin_code;

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_img() {
        return phone_img;
    }

    public void setPhone_img(String phone_img) {
        this.phone_img = phone_img;
    }

    public List<TaocaiBean> getTaocai() {
        return taocai;
    }

    public void setTaocai(List<TaocaiBean> taocai) {
        this.taocai = taocai;
    }

    public List<String> getTaocan_image() {
        return taocan_image;
    }

    public void setTaocan_image(List<String> taocan_image) {
        this.taocan_image = taocan_image;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public String getWeixin_code() {
        return weixin_code;
    }

    public void setWeixin_code(String weixin_code) {
        this.weixin_code = weixin_code;
    }

    /**
     * One taocai entry: id, name and pic as Strings, is_order as an int and two amounts, y_money
     * and yh_money, held as Strings.
     */
    public static class TaocaiBean {
        private String id;
        private int is_order;
        private String name;
        private String pic;
        /**
         * The amounts are Strings, so any sum or comparison needs parsing first, for example new
         * BigDecimal(y_money), which throws NumberFormatException on text that is not a number and
         * NullPointerException on null.
         */
        private String y_money;
        private String yh_money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_order() {
            return is_order;
        }

        public void setIs_order(int is_order) {
            this.is_order = is_order;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getY_money() {
            return y_money;
        }

        public void setY_money(String y_money) {
            this.y_money = y_money;
        }

        public String getYh_money() {
            return yh_money;
        }

        public void setYh_money(String yh_money) {
            this.yh_money = yh_money;
        }

        /**
         * Holds a single name String. It has the same shape as VaccineOrderBean.Taocan_contentBean
         * but is a separate type, so moving values between the two means copying the name.
         */
        public static class ContentBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Holds one video entry: an int type that reads 0 until set, and five Strings, banner,
     * descimg, name, url and video2, each stored as given.
     */
    public static class VideoBean {
        private String banner;
        private String descimg;
        private String name;
        /**
         * This class puts no range on type; the setter keeps any int it receives.
         */
        private int type;
        private String url;
        private String video2;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo2() {
            return video2;
        }

        public void setVideo2(String video2) {
            this.video2 = video2;
        }
    }
}
