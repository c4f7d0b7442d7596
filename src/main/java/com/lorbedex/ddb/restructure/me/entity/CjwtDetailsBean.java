/*
 * Holds a title and its content, both strings, with no logic.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class CjwtDetailsBean {
    /** The answer, as HTML. */
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
