/*
 * Extends UnifiedBean with one int city_code, which is 0 until setCity_code runs.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class SzdGetBean extends UnifiedBean {
    int city_code;

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }
}
