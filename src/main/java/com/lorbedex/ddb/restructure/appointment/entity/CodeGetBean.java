/*
 * Request bean that adds a phone number to the fields it inherits from UnifiedBean.
 */
package com.lorbedex.ddb.restructure.appointment.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class CodeGetBean extends UnifiedBean {

    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
