/*
 * Holds seven string values named one to seven, plus a product_id, each with its own getter and
 * setter. The seven are separate fields rather than a list. Code that walks them must call each
 * getter by name, and adding an eighth means adding a new field and its accessors.
 */
package com.lorbedex.ddb.bean;

public class DetMeal {
    /**
     * The fields are declared in alphabetical order, not numeric order. The order has no effect on
     * how the getters behave.
     */
    private String five;
    private String four;
    private String one;
    private String seven;
    private String six;
    private String three;
    private String two;
    private String product_id;

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getSeven() {
        return seven;
    }

    public void setSeven(String seven) {
        this.seven = seven;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
