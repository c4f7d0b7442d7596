/*
 * Bean filled by reflective JSON parsing of the back-side dataValue string. The fields issue and
 * success have no setters, so only the parser fills them. The two dates can also be set afterwards
 * through their setters.
 */
package com.lorbedex.ddb.scy.ocr.bean;

/**
 * Fields read from the back of an ID card: issuing office and validity (yyyyMMdd, the end may be
 * 长期).
 */
public class OCRIdCardBackDataJson {
    private String issue;
    private String start_date;
    private String end_date;
    private boolean success;

    public String getIssue() {
        return issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public boolean isSuccess() {
        return success;
    }
}
