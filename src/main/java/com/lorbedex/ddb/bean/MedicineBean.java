/*
 * Holds five text values for one medicine record, each stored and returned unchanged by a matching
 * get/set pair with no checks or conversion. Every field stays null until its setter runs, and a
 * setter given null simply stores null.
 */
package com.lorbedex.ddb.bean;

public class MedicineBean {
    private String attending;
    private String child;
    private String element;
    private String name;
    private String notice;

    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
