/*
 * Extends UnifiedBean with text content, a list of Integer values in hearts, an int inquiring_id
 * and an order_id string. An instance therefore carries UnifiedBean's own members as well as these
 * four.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;
import java.util.List;

public class InputSymptomBean extends UnifiedBean {
    private String content;
    /**
     * The elements are boxed Integers, so a null element throws NullPointerException when it is
     * auto-unboxed to int.
     */
    private List<Integer> hearts;
    private int inquiring_id;
    private String order_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Integer> getHearts() {
        return hearts;
    }

    public void setHearts(List<Integer> hearts) {
        this.hearts = hearts;
    }

    public int getInquiring_id() {
        return inquiring_id;
    }

    public void setInquiring_id(int inquiring_id) {
        this.inquiring_id = inquiring_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
