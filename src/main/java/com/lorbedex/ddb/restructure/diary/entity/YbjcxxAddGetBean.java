/*
 * Holds a nullable bid on top of the fields inherited from UnifiedBean, with plain getters and
 * setters only.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class YbjcxxAddGetBean extends UnifiedBean {
    private Integer bid;

    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }
}
