/*
 * Pairs a reason id and name with a service id and name, all Strings, through getters and setters
 * that copy nothing and check nothing.
 */
package com.lorbedex.ddb.bean;

public class ApplyAfterSaleReasonBean {
    /**
     * The ids are Strings, so any comparison between them is textual: "7" and "07" are not equal
     * under equals.
     */
    private String reason_id;
    private String reason_name;
    private String service_id;
    private String service_name;

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
