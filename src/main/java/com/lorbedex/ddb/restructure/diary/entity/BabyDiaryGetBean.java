/*
 * Request bean that adds a bid, an optional eid and a limit to the fields inherited from
 * UnifiedBean.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class BabyDiaryGetBean extends UnifiedBean {
    private int bid;
    private Integer eid;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public Integer getEid() {
        return eid;
    }

    public void setEid(Integer eid) {
        this.eid = eid;
    }

    private Integer limit;

    /**
     * limit is stored as an Integer and unboxed here, so setLimit must be called before getLimit,
     * or a NullPointerException is thrown.
     */
    public int getLimit(){
        return limit;
    }

    public void setLimit(int limit){
        this.limit = limit;
    }

}
