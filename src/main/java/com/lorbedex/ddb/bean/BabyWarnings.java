/*
 * Groups BabyWarning items under one age-name text; the list is stored as given, starts null and
 * keeps the supplier's order.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class BabyWarnings {
    private String agename;
    private List<BabyWarning> babyWarnings;

    public String getAgename() {
        return agename;
    }

    public void setAgename(String agename) {
        this.agename = agename;
    }

    public List<BabyWarning> getBabyWarnings() {
        return babyWarnings;
    }

    public void setBabyWarnings(List<BabyWarning> babyWarnings) {
        this.babyWarnings = babyWarnings;
    }
}
