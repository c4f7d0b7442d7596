/*
 * Describes a list of news items plus a url string. Each NewsBean carries its display fields, an
 * optional image list and a Module_urlBean whose andriod JumpBean says where a tap leads. Counters
 * such as dz_num and look_num are strings, while the is_ flags are ints that default to 0.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class NewsListBean {
    /**
     * Null, not empty, when the key is missing, so a caller iterating it has to check first.
     */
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

    public static class NewsBean {
        private String bname;
        private String dz_num;
        /**
         * A single image string beside img1, a list of them; both can be set, and either may be
         * null.
         */
        private String img;
        private List<String> img1;
        private int is_dz_show;
        private int is_news;
        private int is_rear_num;
        private String look_num;
        /**
         * Null when the item has no link object, so getAndriod() cannot be reached without a null
         * check.
         */
        private Module_urlBean module_url;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getIs_news() {
            return is_news;
        }

        public void setIs_news(int is_news) {
            this.is_news = is_news;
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

        public Module_urlBean getModule_url() {
            return module_url;
        }

        public void setModule_url(Module_urlBean module_url) {
            this.module_url = module_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The field name andriod is used as it stands; with no SerializedName it must match the
         * key of the JSON it is read from.
         */
        public static class Module_urlBean {
            /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
            private JumpBean andriod;

            public JumpBean getAndriod() {
                return andriod;
            }

            public void setAndriod(JumpBean andriod) {
                this.andriod = andriod;
            }
        }
    }
}
