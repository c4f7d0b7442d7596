/*
 * Holds two independent lists: information entries, each with one detailTitle, and outcome
 * entries, each with a date and a message. Nothing links an information entry to an outcome by
 * position, so the two lists may differ in length.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class GMSHiBean {
    private List<InformationBean> information;
    private List<OutcomeBean> outcome;

    public List<InformationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    public List<OutcomeBean> getOutcome() {
        return outcome;
    }

    public void setOutcome(List<OutcomeBean> outcome) {
        this.outcome = outcome;
    }

    public static class InformationBean {
        private String detailTitle;

        public String getDetailTitle() {
            return detailTitle;
        }

        public void setDetailTitle(String detailTitle) {
            this.detailTitle = detailTitle;
        }
    }

    /**
     * The date is a String, so ordering outcomes by time needs parsing. The list keeps whatever
     * order it was given.
     */
    public static class OutcomeBean {
        private String date;
        private String message;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
