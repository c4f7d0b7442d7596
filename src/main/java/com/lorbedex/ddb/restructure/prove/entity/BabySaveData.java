/*
 * Holds an int hometype and two Strings, id and name, through plain getters and setters; nothing
 * is checked, so an unset hometype reads 0 and unset strings read null.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class BabySaveData {
    private int hometype;
    private String id;
    private String name;

    public int getHometype() {
        return hometype;
    }

    public void setHometype(int hometype) {
        this.hometype = hometype;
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
