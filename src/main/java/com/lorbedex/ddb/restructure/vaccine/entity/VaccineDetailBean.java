/*
 * Holds a name and two lists of titled sections, where each section is a title plus a list of text
 * lines. The two nested types have the same fields but are separate classes, so a list of one
 * cannot be passed where the other is wanted; VaccineJcFragment.setData takes only the JiciBean
 * list.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

import java.util.List;

public class VaccineDetailBean {

    private String name;
    private List<ShuomingBean> shuoming;
    private List<JiciBean> jici;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Getters hand back the stored list itself, not a copy, so edits made through the result
     * change this object; each list is null until its setter runs.
     */
    public List<ShuomingBean> getShuoming() {
        return shuoming;
    }

    public void setShuoming(List<ShuomingBean> shuoming) {
        this.shuoming = shuoming;
    }

    public List<JiciBean> getJici() {
        return jici;
    }

    public void setJici(List<JiciBean> jici) {
        this.jici = jici;
    }

    public static class ShuomingBean{
        private String title;
        private List<String> title_content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getTitle_content() {
            return title_content;
        }

        public void setTitle_content(List<String> title_content) {
            this.title_content = title_content;
        }
    }

    public static class JiciBean{
        private String title;
        private List<String> title_content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getTitle_content() {
            return title_content;
        }

        public void setTitle_content(List<String> title_content) {
            this.title_content = title_content;
        }
    }
}
