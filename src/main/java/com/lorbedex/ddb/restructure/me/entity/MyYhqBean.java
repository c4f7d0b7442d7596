/*
 * Holds one entry with an int id, a name, a money amount and an end_time; every accessor passes
 * its value straight through.
 */
package com.lorbedex.ddb.restructure.me.entity;

public class MyYhqBean {
    /** Last day the coupon can be used. */
    private String end_time;
    private int id;
    /**
     * money is a string, so sums or comparisons need it parsed to a number first; the bean neither
     * formats nor checks it.
     */
    private String money;
    private String name;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
