/*
 * Adds the facility and hisno strings to whatever ZyxxPostBean inherits from UnifiedBean, so one
 * object carries both sets of fields.
 */
package com.lorbedex.ddb.restructure.prove.entity;

import com.lorbedex.ddb.scy.UnifiedBean;

public class ZyxxPostBean extends UnifiedBean {
    private String facility;
    private String hisno;
    public String getFacility() { return facility; }
    public void setFacility(String facility) { this.facility = facility; }
    public String getHisno() { return hisno; }
    public void setHisno(String hisno) { this.hisno = hisno; }

}
