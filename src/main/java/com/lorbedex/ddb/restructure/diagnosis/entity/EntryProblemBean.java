/*
 * Gathers text content, a list of java.io.File objects and two identifier strings, order_id and
 * sid, into one object; the class only stores and returns them.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import java.io.File;
import java.util.List;

public class EntryProblemBean {
    private String content;
    /**
     * Holds java.io.File path handles rather than the bytes of the files, so the paths are only
     * resolved when something later opens them.
     */
    private List<File> list;
    private String order_id;
    private String sid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        this.list = list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
