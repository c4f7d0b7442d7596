/*
 * Groups several lists of small beans (ads, appraisals, banners, example images, hot sales, menus,
 * questions) with a popTime string and an int type, all as plain mutable JavaBeans. Each list
 * field is null until its setter is called and holds whatever reference was passed, so edits made
 * through a getter change the list inside this object. The nested classes are static and share no
 * state, and several repeat field names such as caption, entry, url and image without a common
 * supertype.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NameRepeatBeanNew {
    /**
     * A setter given null leaves the getter returning null rather than an empty list, so a caller
     * looping over getAds() or any other list here must check for null first.
     */
    private List<AdsBean> ads;
    private List<AppraiseArrBean> appraiseArr;
    private List<BannersBean> banners;
    private List<ExampleImgBean> exampleImg;
    private List<HotsalesBean> hotsales;
    private List<MenusBean> menus;
    /**
     * popTime is kept as text; nothing here parses or validates it.
     */
    private String popTime;
    private List<QuestionsBean> questions;
    /**
     * type is a primitive int and reads 0 until setType is called.
     */
    private int type;

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<AppraiseArrBean> getAppraiseArr() {
        return appraiseArr;
    }

    public void setAppraiseArr(List<AppraiseArrBean> appraiseArr) {
        this.appraiseArr = appraiseArr;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ExampleImgBean> getExampleImg() {
        return exampleImg;
    }

    public void setExampleImg(List<ExampleImgBean> exampleImg) {
        this.exampleImg = exampleImg;
    }

    public List<HotsalesBean> getHotsales() {
        return hotsales;
    }

    public void setHotsales(List<HotsalesBean> hotsales) {
        this.hotsales = hotsales;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public String getPopTime() {
        return popTime;
    }

    public void setPopTime(String popTime) {
        this.popTime = popTime;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class QuestionsBean {
        private String answer;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    /**
     * starnum is an int with no range check, and createtime is a String, so ordering appraisals by
     * time means parsing it outside this class.
     */
    public static class AppraiseArrBean {
        private String content;
        private String createtime;
        private String imgurl;
        private String phone;
        private int starnum;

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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getStarnum() {
            return starnum;
        }

        public void setStarnum(int starnum) {
            this.starnum = starnum;
        }
    }

    /**
     * MenusBean, AdsBean and HotsalesBean carry near-identical fields yet are separate types, and
     * AdsBean names its picture field img while the other two use image.
     */
    public static class MenusBean {
        private String caption;
        private String image;
        private String entry;
        private String url;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * ExampleImgBean declares no fields, so its instances carry no values;
     * NameRepeatVBean.ExampleImgBean, which has imgurl, is a different class and cannot be placed
     * in this list.
     */
    public static class ExampleImgBean {
    }

    public static class AdsBean {
        private String caption;
        private String entry;
        private String url;
        private String img;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * This BannersBean matches NameRepeatBean.BannersBean field for field, but the two are
     * distinct nested types, so a List of one is not assignable to a List of the other.
     */
    public static class BannersBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class HotsalesBean {
        private String caption;
        private String entry;
        private String image;
        private String url;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
