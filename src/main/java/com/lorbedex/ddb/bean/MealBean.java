/*
 * Holds a level, a product_id, an open flag and fourteen String fields named one through fourteen.
 * The numbered fields are independent properties, not an array, so code that walks them in order
 * has to call each getter by name, from getOne to getFourteen. Every String starts null and open
 * starts false, and no accessor validates or copies.
 */
package com.lorbedex.ddb.bean;

public class MealBean {
    /**
     * The fields are declared alphabetically rather than by number, so eight comes first and two
     * last; declaration order does not follow the numbering.
     */
    private String eight;
    private String eleven;
    private String five;
    private String four;
    private String fourteen;
    private String level;
    private String nine;
    private String one;
    /**
     * open is a primitive boolean with the getter isOpen, so the bean property is named open and
     * an unset instance reads false.
     */
    private boolean open;
    /**
     * product_id keeps its underscore, so its accessors are getProduct_id and setProduct_id.
     */
    private String product_id;
    private String seven;
    private String six;
    private String ten;
    private String thirteen;
    private String three;
    private String twelve;
    private String two;

    public String getEight() {
        return eight;
    }

    public void setEight(String eight) {
        this.eight = eight;
    }

    public String getEleven() {
        return eleven;
    }

    public void setEleven(String eleven) {
        this.eleven = eleven;
    }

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

    public String getFourteen() {
        return fourteen;
    }

    public void setFourteen(String fourteen) {
        this.fourteen = fourteen;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNine() {
        return nine;
    }

    public void setNine(String nine) {
        this.nine = nine;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getThirteen() {
        return thirteen;
    }

    public void setThirteen(String thirteen) {
        this.thirteen = thirteen;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getTwelve() {
        return twelve;
    }

    public void setTwelve(String twelve) {
        this.twelve = twelve;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }
}
