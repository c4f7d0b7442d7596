/*
 * Request bean that adds a vaccines_id string to the fields inherited from UnifiedBean.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class NinePriceGetBean extends UnifiedBean {

    private String vaccines_id;

    public String getVaccines_id() {
        return vaccines_id;
    }

    public void setVaccines_id(String vaccines_id) {
        this.vaccines_id = vaccines_id;
    }
}
