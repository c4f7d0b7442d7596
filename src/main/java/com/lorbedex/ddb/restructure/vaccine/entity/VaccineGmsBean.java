/*
 * Holds one record as VaccineGmsAdapter shows it: content and addtime go straight into the row's
 * TextViews. The id is an int and reads 0 until set.
 */
package com.lorbedex.ddb.restructure.vaccine.entity;

public class VaccineGmsBean {
    private String addtime;
    private String content;
    private int id;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
