/*
 * Holds five text values named head, one, two, three and four, each set and read on its own;
 * nothing here links them, checks them or orders them, and unset ones read as null.
 */
package com.lorbedex.ddb.restructure.naming.entity;

public class WuXingBaZi {
    private String four;
    private String head;
    private String one;
    private String three;
    private String two;

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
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
}
