/*
 * Adds an integer bid and a file string to whatever UnifiedBean holds; the accessors store and
 * return values unchanged.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class ChangeCoverBean extends UnifiedBean {
    private int bid;
    private String file;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
