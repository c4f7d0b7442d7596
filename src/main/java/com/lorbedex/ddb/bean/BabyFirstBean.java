/*
 * Holds a title, content and createtime, all Strings that the accessors pass through unchanged.
 * createtime has no format enforced, so sorting by it is textual unless the caller parses it.
 */
package com.lorbedex.ddb.bean;

public class BabyFirstBean {
    private String content;
    private String createtime;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
