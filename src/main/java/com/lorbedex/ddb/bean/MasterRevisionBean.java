/*
 * Holds four String properties, id, desc, headimg and name, as a plain mutable object. Every field
 * is null until set, and no accessor checks or transforms its value.
 */
package com.lorbedex.ddb.bean;

public class MasterRevisionBean {
    private String id;
    private String desc;
    private String headimg;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
