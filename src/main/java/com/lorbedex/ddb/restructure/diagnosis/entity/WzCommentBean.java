/*
 * Carries one comment on an order: its text, a star rating, the order id and an optional share
 * choice, on top of whatever UnifiedBean adds. It only stores and returns values.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class WzCommentBean extends UnifiedBean {
    private String comment;
    /** Share choice; null leaves it unset. */
    private Integer is_share;
    private String order_id;
    /**
     * A primitive int, so it reads 0 until set; no range is checked here.
     */
    private int star;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getIs_share() {
        return is_share;
    }

    public void setIs_share(Integer is_share) {
        this.is_share = is_share;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
