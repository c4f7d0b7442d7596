/*
 * Serializable holder for three objects, recent, plan and overdue, each with a plain getter and
 * setter and null until set.
 */
package com.lorbedex.ddb.bean;

import java.io.Serializable;

public class ImmBean implements Serializable {

    /**
     * Serializing an ImmBean writes these fields too, so their types must also be serializable.
     */
    private RecentBean recent;

    private PlanBean plan;

    private OverdueBean overdue;

    public RecentBean getRecent() {
        return recent;
    }

    public void setRecent(RecentBean recent) {
        this.recent = recent;
    }

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public OverdueBean getOverdue() {
        return overdue;
    }

    public void setOverdue(OverdueBean overdue) {
        this.overdue = overdue;
    }

}
