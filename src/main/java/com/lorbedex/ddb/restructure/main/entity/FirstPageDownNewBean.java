/*
 * Holds a feed for a page: a url and a list of news groups, each carrying its own articles in
 * ContentBean. Data nests from news down to content, with counts kept as text and visibility
 * switches as ints. The outer bean is not Serializable while both nested levels are, so a group or
 * a single article can go into a Bundle alone.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;
import java.util.List;

public class FirstPageDownNewBean {
    private List<NewsBean> news;
    private String url;

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One group with its id, name, is_show switch and articles; id is text, not a number.
     */
    public static class NewsBean implements Serializable {
        private List<ContentBean> content;
        private String id;
        /**
         * An int, so it is 0 when the source omits it; callers comparing it must treat that 0 like
         * an explicit 0.
         */
        private int is_show;
        private String name;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One article: title, bname, picture addresses in img1, counts in dz_num and look_num, and
         * the is_dz_show and is_rear_num switches.
         */
        public static class ContentBean implements Serializable {
            private String bname;
            /**
             * dz_num and look_num are strings, so they are shown as given and need converting
             * before any sum. is_dz_show is an int and reads 0 when missing.
             */
            private String dz_num;
            private String id;
            private List<String> img1;
            private int is_dz_show;
            private int is_rear_num;
            private String look_num;
            private String title;

            public String getBname() {
                return bname;
            }

            public void setBname(String bname) {
                this.bname = bname;
            }

            public String getDz_num() {
                return dz_num;
            }

            public void setDz_num(String dz_num) {
                this.dz_num = dz_num;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<String> getImg1() {
                return img1;
            }

            public void setImg1(List<String> img1) {
                this.img1 = img1;
            }

            public int getIs_dz_show() {
                return is_dz_show;
            }

            public void setIs_dz_show(int is_dz_show) {
                this.is_dz_show = is_dz_show;
            }

            public int getIs_rear_num() {
                return is_rear_num;
            }

            public void setIs_rear_num(int is_rear_num) {
                this.is_rear_num = is_rear_num;
            }

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
