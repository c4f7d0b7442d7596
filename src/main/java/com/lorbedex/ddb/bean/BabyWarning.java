/*
 * Holds a single appearance text; it is the element type of the list in BabyWarnings.
 */
package com.lorbedex.ddb.bean;

public class BabyWarning {
    private String appearance;

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }
}
