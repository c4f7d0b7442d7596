/*
 * Holds one picker entry as a name and a code, with an optional numeric id and a cid. The two
 * constructors differ only in whether the id is given.
 */
package com.lorbedex.ddb.bean;

/**
 * A province, city, district, street or vaccination station of the area pickers: its name and
 * code, and the server id where the row came from the server.
 */
public class Pca {
    private String name;
    private String code;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int id;
    /**
     * Set by no constructor, so it stays null until setCid is called.
     */
    private String cid;

    public Pca(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public Pca(String name, String code, int id) {
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
