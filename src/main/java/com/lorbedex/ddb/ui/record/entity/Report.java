/*
 * The constructor takes id, title, date, count, an order different from the title, count, date
 * that UploadReporListAdapter shows. Because all four are Strings, swapping date and count still
 * compiles and shows up only on screen.
 */
package com.lorbedex.ddb.ui.record.entity;

/**
 * One uploaded examination report in the report list: its id, title (the examinations it covers),
 * date and the number of pictures as shown, such as "（3张）".
 */
public class Report {
    private String id;
    private String title;
    private String date;
    /**
     * Shown verbatim by the adapter, so any brackets or unit must already be in the text.
     */
    private String count;

    public Report(String id, String title, String date, String count) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
