/*
 * Wraps one graimg_1 string, kept and returned as given; null until set.
 */
package com.lorbedex.ddb.bean;

public class TwoPhotographyBean {
    private String  graimg_1;

    public String getGraimg_1() {
        return graimg_1;
    }

    public void setGraimg_1(String graimg_1) {
        this.graimg_1 = graimg_1;
    }
}
