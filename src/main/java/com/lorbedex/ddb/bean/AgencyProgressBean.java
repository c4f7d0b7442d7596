/*
 * Holds a time string and a step string, both given to the only constructor and changeable through
 * setters; the time is never parsed.
 */
package com.lorbedex.ddb.bean;

/**
 * One step of the birth-card agency progress: when it happened and what it was.
 */
public class AgencyProgressBean {
    private String time;
    private String step;

    public AgencyProgressBean(String time, String step) {
        this.time = time;
        this.step = step;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
