/*
 * Holds three independent strings, graphone, graimg and gramp4, each with a plain getter and
 * setter. No value is checked or derived from another, so an unset field returns null and callers
 * must handle that themselves.
 */
package com.lorbedex.ddb.bean;

/**
 * 摄影界面,头部显示的内容
 */

public class PhotographyHeadBean {

    private String graphone;
    private String graimg;
    private String gramp4;

    public String getGraphone() {
        return graphone;
    }

    public void setGraphone(String graphone) {
        this.graphone = graphone;
    }

    public String getGraimg() {
        return graimg;
    }

    public void setGraimg(String graimg) {
        this.graimg = graimg;
    }

    public String getGramp4() {
        return gramp4;
    }

    public void setGramp4(String gramp4) {
        this.gramp4 = gramp4;
    }
}
