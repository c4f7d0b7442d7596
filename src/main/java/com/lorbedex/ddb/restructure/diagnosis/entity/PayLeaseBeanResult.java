/*
 * Pairs a LeaseBeanResult.DeviceDTO with a picture URL. Both are stored and returned as given, and
 * each is null until its setter runs.
 */
package com.lorbedex.ddb.restructure.diagnosis.entity;

public class PayLeaseBeanResult {
    /** The device and its rental packages, in the same shape as the lease page data. */
    private LeaseBeanResult.DeviceDTO device;
    private String pic_url;

    public LeaseBeanResult.DeviceDTO getDevice() {
        return device;
    }

    public void setDevice(LeaseBeanResult.DeviceDTO device) {
        this.device = device;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
