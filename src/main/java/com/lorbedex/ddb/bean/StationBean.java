/*
 * Holds seven string fields for one entry, each with a plain getter and setter and no logic
 * between them. point is a plain String with no format check, so it returns exactly the text that
 * was set.
 */
package com.lorbedex.ddb.bean;

public class StationBean {
    private String address;
    /**
     * cid, code and id are three separate strings. Nothing here relates them to each other or
     * checks them for uniqueness.
     */
    private String cid;
    private String code;
    private String id;
    private String linkphone;
    private String name;
    private String point;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
