/*
 * One evaluation as it appears in the list reply that NameReportPersenterImp parses with Gson.
 * Gson fills the fields by reflection, so their names must match the JSON keys exactly.
 */
package com.lorbedex.ddb.ui.name.enitity;

/**
 * One user's evaluation of a naming master: the user's avatar url and name, the stars given
 * (1 to 5), the text and when it was written.
 */
public class ReportBean {
    private String url;
    private String uname;
    /**
     * This is an int, so a missing key leaves it at 0, which is outside the 1 to 5 range.
     */
    private int starnum;
    private String content;
    /**
     * Kept as the server's text; nothing here parses it as a time.
     */
    private String createtime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getStarnum() {
        return starnum;
    }

    public void setStarnum(int starnum) {
        this.starnum = starnum;
    }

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
}
