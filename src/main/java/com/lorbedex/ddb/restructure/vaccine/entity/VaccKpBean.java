/*
 * Holds desc, id and name as Strings, each with a plain getter and setter; all three stay null
 * until set.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccKpBean {
    private String desc;
    private String id;
    private String name;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
