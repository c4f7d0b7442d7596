/*
 * Mutable holder of five String fields with plain getters and setters and no validation.
 */
package com.lorbedex.ddb.bean;

public class GmsPayBean {
    private String desc;
    private String hosptal;
    private String id;
    private String name;
    /**
     * price is kept as text and nothing here parses it. A caller doing arithmetic must convert it
     * and handle a null or non-numeric value.
     */
    private String price;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHosptal() {
        return hosptal;
    }

    public void setHosptal(String hosptal) {
        this.hosptal = hosptal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
