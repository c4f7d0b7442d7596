/*
 * Extends UnifiedBean with one int, past_id, read and written through getPart_id and setPart_id;
 * unset, it reads 0.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class MyDataDelBean extends UnifiedBean {

    private int past_id;

    public int getPart_id() {
        return past_id;
    }

    public void setPart_id(int past_id) {
        this.past_id = past_id;
    }
}
