/*
 * Holds a feedbackid, a title and an xq_url as strings; each accessor reads or writes its field
 * directly, so unset fields stay null and no format is checked.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyFkBean {
    private String feedbackid;
    private String title;
    private String xq_url;

    public String getFeedbackid() {
        return feedbackid;
    }

    public void setFeedbackid(String feedbackid) {
        this.feedbackid = feedbackid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXq_url() {
        return xq_url;
    }

    public void setXq_url(String xq_url) {
        this.xq_url = xq_url;
    }
}
