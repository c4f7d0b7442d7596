/*
 * Holds a relatives_id and an is_del value, both nullable Integers, on top of the fields inherited
 * from UnifiedBean, with plain accessors.
 */
package com.lorbedex.ddb.restructure.diary.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class QrxxDelBean extends UnifiedBean {
    private Integer relatives_id;
    private Integer is_del;

    public Integer getRelatives_id() {
        return relatives_id;
    }

    public void setRelatives_id(Integer relatives_id) {
        this.relatives_id = relatives_id;
    }

    public Integer getIs_del() {
        return is_del;
    }

    public void setIs_del(Integer is_del) {
        this.is_del = is_del;
    }
}
