/*
 * A single title entry with a text id and name and an int is_show that reads 0 when absent; it is
 * Serializable so it can be put in a Bundle.
 */
package com.lorbedex.ddb.restructure.main.entity;

import java.io.Serializable;

public class TitleDownBean implements Serializable {
    private String id;
    private int is_show;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
