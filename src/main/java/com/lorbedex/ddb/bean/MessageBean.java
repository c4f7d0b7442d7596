/*
 * Wraps a single content string behind one getter and setter; it is null until set.
 */
package com.lorbedex.ddb.bean;

public class MessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
