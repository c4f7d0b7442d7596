/*
 * Holds a model String, a phone String and a workhours flag. workhours is a primitive boolean read
 * through isWorkhours, and it is false until set.
 */
package com.lorbedex.ddb.bean;

public class CallOrdersBean {
    private String model;
    private String phone;
    private boolean workhours;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isWorkhours() {
        return workhours;
    }

    public void setWorkhours(boolean workhours) {
        this.workhours = workhours;
    }
}
