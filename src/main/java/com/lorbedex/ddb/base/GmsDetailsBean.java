/*
 * Holds the seven string fields of a GMS order detail, with a getter and a setter each and no
 * logic, so nothing checks or converts a value. The status and id values stay strings, so testing
 * payStatus against "1" is a text comparison, not a numeric one. Every field is null until it is
 * set.
 */
package com.lorbedex.ddb.base;

/**
 * Detail of a newborn-screening (GMS) order: video and cover, creation time, payment and
 * information status ("1" = paid / complete) and the order id ("0" when there is none).
 */
public class GmsDetailsBean {
    private String order_id;
    private String videourl;
    private String coverimg;
    private String createtime;
    private String payStatus;
    private String infoStatus;
    /**
     * randstr is stored and returned exactly as given, and nothing in this class reads it.
     */
    private String randstr;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }
}
