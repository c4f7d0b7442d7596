/*
 * Pairs a name with a list of BabyStandardHintList items; the getter and setter pass the list
 * reference through unchanged, and it stays null until set.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyStandardHint {
    private String name;
    private List<BabyStandardHintList> babyStandardSummaryLists;

    public List<BabyStandardHintList> getBabyStandardSummaryLists() {
        return babyStandardSummaryLists;
    }

    public void setBabyStandardSummaryLists(List<BabyStandardHintList> babyStandardSummaryLists) {
        this.babyStandardSummaryLists = babyStandardSummaryLists;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
