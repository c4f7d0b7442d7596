/*
 * Holds one history entry as three strings: baby, id and createtime. Because createtime is text,
 * sorting entries by it compares characters, not times, unless the caller parses it first.
 */
package com.lorbedex.ddb.bean;

public class GMSHistoryBean {
    private String baby;
    private String id;
    private String createtime;

    public String getBaby() {
        return baby;
    }

    public void setBaby(String baby) {
        this.baby = baby;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
