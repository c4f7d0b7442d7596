/*
 * Holds one feedback entry to send: the text, a phone, an int id and the picture files.
 */
package com.lorbedex.ddb.restructure.me.entity;

import java.io.File;
import java.util.List;

public class AddFkBean {
    private String content;
    /**
     * The list of File objects is stored and returned as the same reference, so changes through
     * either side show in both.
     */
    private List<File> files;
    private int id;
    private String phone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
