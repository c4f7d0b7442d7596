/*
 * Holds a single string, report_img, with a plain getter and setter.
 */
package com.lorbedex.ddb.restructure.gms.entity;

public class SeePresentationBean {
    private String report_img;

    public String getReport_img() {
        return report_img;
    }

    public void setReport_img(String report_img) {
        this.report_img = report_img;
    }
}
