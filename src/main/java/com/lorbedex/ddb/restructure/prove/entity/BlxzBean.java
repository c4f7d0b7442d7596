/*
 * Holds a single string, TransactNoticeUrl, behind a getter and setter; it reads null until the
 * setter is called.
 */
package com.lorbedex.ddb.restructure.prove.entity;

public class BlxzBean {

    private String TransactNoticeUrl;

    public String getTransactNoticeUrl() {
        return TransactNoticeUrl;
    }

    public void setTransactNoticeUrl(String TransactNoticeUrl) {
        this.TransactNoticeUrl = TransactNoticeUrl;
    }
}
