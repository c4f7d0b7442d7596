/*
 * Serializable holder of desc, id and checkitem. id is a primitive int, so an unset id reads as 0,
 * not null.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one.
 */
public class InspectProjectBean implements Serializable {
    private String desc;
    private int id;
    private String checkitem;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheckitem() {
        return checkitem;
    }

    public void setCheckitem(String checkitem) {
        this.checkitem = checkitem;
    }
}
