/*
 * Holds eleven string slots, graimg_1 through graimg_11, each with its own getter and setter and
 * no logic between them. Nothing links the slots: there is no list, count or index lookup, so a
 * caller that needs them in sequence must call each numbered getter in turn. An unset slot returns
 * null.
 */
package com.lorbedex.ddb.bean;

/**
 * 摄影显示的内容
 */

public class OnePhotographyBean {
    /**
     * The numbered fields are independent, and no code loops over them. Adding a twelfth slot
     * therefore takes a new field plus its own accessor pair.
     */
    private String graimg_1;
    private String graimg_2;
    private String graimg_3;
    private String graimg_4;
    private String graimg_5;
    private String graimg_6;
    private String graimg_7;
    private String graimg_8;
    private String graimg_9;
    private String graimg_10;
    private String graimg_11;
    /**
     * Returns null until setGraimg_1 has run, as do the other ten getters for their own slots.
     */
    public String getGraimg_1() {
        return graimg_1;
    }

    public void setGraimg_1(String graimg_1) {
        this.graimg_1 = graimg_1;
    }

    public String getGraimg_2() {
        return graimg_2;
    }

    public void setGraimg_2(String graimg_2) {
        this.graimg_2 = graimg_2;
    }

    public String getGraimg_3() {
        return graimg_3;
    }

    public void setGraimg_3(String graimg_3) {
        this.graimg_3 = graimg_3;
    }

    public String getGraimg_4() {
        return graimg_4;
    }

    public void setGraimg_4(String graimg_4) {
        this.graimg_4 = graimg_4;
    }

    public String getGraimg_5() {
        return graimg_5;
    }

    public void setGraimg_5(String graimg_5) {
        this.graimg_5 = graimg_5;
    }

    public String getGraimg_6() {
        return graimg_6;
    }

    public void setGraimg_6(String graimg_6) {
        this.graimg_6 = graimg_6;
    }

    public String getGraimg_7() {
        return graimg_7;
    }

    public void setGraimg_7(String graimg_7) {
        this.graimg_7 = graimg_7;
    }

    public String getGraimg_8() {
        return graimg_8;
    }

    public void setGraimg_8(String graimg_8) {
        this.graimg_8 = graimg_8;
    }

    public String getGraimg_9() {
        return graimg_9;
    }

    public void setGraimg_9(String graimg_9) {
        this.graimg_9 = graimg_9;
    }

    public String getGraimg_10() {
        return graimg_10;
    }

    public void setGraimg_10(String graimg_10) {
        this.graimg_10 = graimg_10;
    }

    public String getGraimg_11() {
        return graimg_11;
    }

    public void setGraimg_11(String graimg_11) {
        this.graimg_11 = graimg_11;
    }
}
