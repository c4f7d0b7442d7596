/*
 * Extends UnifiedBean with a single int city code, exposed through a plain getter and setter.
 */
package com.lorbedex.ddb.adapter;

import com.lorbedex.ddb.scy.UnifiedBean;

public class HosGetBean extends UnifiedBean {

    int city_code;

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }
}
