/*
 * Groups lists of BabyinfoBean, BannerBean and KnowledgeBean together with a notice string, all as
 * plain mutable beans. BabyinfoBean in turn holds a list of ScreeningitemBean name and result
 * pairs, so reaching one result takes getBabyinfo().get(i).getScreeningitem().get(j).getResult(),
 * and each list along that path is null until its setter is called. Setters keep the references
 * they are given, so the lists are shared with whoever set them.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class NewBornBean {
    private List<BabyinfoBean> babyinfo;
    private List<BannerBean> banner;
    private List<KnowledgeBean> knowledge;
    /**
     * notice is a single String, not a list, and stays null until setNotice is called.
     */
    private String notice;

    public List<BabyinfoBean> getBabyinfo() {
        return babyinfo;
    }

    public void setBabyinfo(List<BabyinfoBean> babyinfo) {
        this.babyinfo = babyinfo;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(List<KnowledgeBean> knowledge) {
        this.knowledge = knowledge;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * KnowledgeBean keeps id, title and img as Strings with no link to the other lists of this
     * bean.
     */
    public static class KnowledgeBean {
        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class BabyinfoBean {
        private String babyname;
        private String babysex;
        private String birthday;
        private String hospitalname;
        /**
         * isshowresult is an int, not a boolean, so any int is accepted and kept as it is; it
         * reads 0 when never set.
         */
        private int isshowresult;
        private String mothername;
        /**
         * Each baby keeps its own screeningitem list, reached through the two-level nested type
         * NewBornBean.BabyinfoBean.ScreeningitemBean.
         */
        private List<ScreeningitemBean> screeningitem;

        public String getBabyname() {
            return babyname;
        }

        public void setBabyname(String babyname) {
            this.babyname = babyname;
        }

        public String getBabysex() {
            return babysex;
        }

        public void setBabysex(String babysex) {
            this.babysex = babysex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public int getIsshowresult() {
            return isshowresult;
        }

        public void setIsshowresult(int isshowresult) {
            this.isshowresult = isshowresult;
        }

        public String getMothername() {
            return mothername;
        }

        public void setMothername(String mothername) {
            this.mothername = mothername;
        }

        public List<ScreeningitemBean> getScreeningitem() {
            return screeningitem;
        }

        public void setScreeningitem(List<ScreeningitemBean> screeningitem) {
            this.screeningitem = screeningitem;
        }

        /**
         * Both name and result are free text; result is not restricted to a fixed set of values
         * here.
         */
        public static class ScreeningitemBean {
            private String name;
            private String result;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }

    /**
     * This BannerBean shares its simple name with NewScreenIngBean.BannerBean but has different
     * fields (entry, imageurl, webtitle, weburl), so the two are not interchangeable.
     */
    public static class BannerBean {
        private String entry;
        private String imageurl;
        private String webtitle;
        private String weburl;

        public String getEntry() {
            return entry;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getWebtitle() {
            return webtitle;
        }

        public void setWebtitle(String webtitle) {
            this.webtitle = webtitle;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }
    }
}
