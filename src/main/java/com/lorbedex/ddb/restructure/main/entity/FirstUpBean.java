/*
 * Holds the upper part of a page: one banner, one second banner, and lists of nav and yiliao
 * entries. Every nested type pairs an image string with an andriod JumpBean that gives where a tap
 * leads, and NavUrlBean also adds a name. banner_url and sbanner_url are single objects rather
 * than lists, so each holds one item and is null when absent. nav_url and yiliao_url may hold any
 * number of entries.
 */
package com.lorbedex.ddb.restructure.main.entity;

import com.lorbedex.ddb.bean.JumpBean;
import java.util.List;

public class FirstUpBean {
    /**
     * A single object rather than a list, so check it for null before reading its image or target.
     */
    private Banner_urlBean banner_url;
    private List<NavUrlBean> nav_url;
    private Sbanner_urlBean sbanner_url;
    private List<YiliaoUrlBean> yiliao_url;

    public Banner_urlBean getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(Banner_urlBean banner_url) {
        this.banner_url = banner_url;
    }

    public List<NavUrlBean> getNav_url() {
        return nav_url;
    }

    public void setNav_url(List<NavUrlBean> nav_url) {
        this.nav_url = nav_url;
    }

    public Sbanner_urlBean getSbanner_url() {
        return sbanner_url;
    }

    public void setSbanner_url(Sbanner_urlBean sbanner_url) {
        this.sbanner_url = sbanner_url;
    }

    public List<YiliaoUrlBean> getYiliao_url() {
        return yiliao_url;
    }

    public void setYiliao_url(List<YiliaoUrlBean> yiliao_url) {
        this.yiliao_url = yiliao_url;
    }

    /**
     * Has the same image-plus-target shape as Sbanner_urlBean and YiliaoUrlBean. They are kept as
     * separate types, each with a differently named image field.
     */
    public static class Banner_urlBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String banner_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }
    }

    /**
     * The only entry type here that carries a name as well as the image and target.
     */
    public static class NavUrlBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String name;
        private String nav_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNav_img() {
            return nav_img;
        }

        public void setNav_img(String nav_img) {
            this.nav_img = nav_img;
        }
    }

    public static class Sbanner_urlBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String sbanner_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getSbanner_img() {
            return sbanner_img;
        }

        public void setSbanner_img(String sbanner_img) {
            this.sbanner_img = sbanner_img;
        }
    }

    /**
     * One yiliao_url entry. Its image field is yiliao_img, matching the key it holds.
     */
    public static class YiliaoUrlBean {
        /** Where a tap leads: a JSON object in the JumpBean shape (className, transmitData). */
        private JumpBean andriod;
        private String yiliao_img;

        public JumpBean getAndriod() {
            return andriod;
        }

        public void setAndriod(JumpBean andriod) {
            this.andriod = andriod;
        }

        public String getYiliao_img() {
            return yiliao_img;
        }

        public void setYiliao_img(String yiliao_img) {
            this.yiliao_img = yiliao_img;
        }
    }
}
