/*
 * Holds five String values with paired getters and setters and no other behaviour; every field is
 * null until its setter runs.
 */
package com.lorbedex.ddb.bean;

public class VaccKonwledgeBean {
    private String banner;
    private String id;
    /**
     * Kept as a String, and nothing here parses it, so any number in it has to be parsed by
     * whoever reads it; the same holds for publishtime.
     */
    private String pageview;
    private String publishtime;
    private String title;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
