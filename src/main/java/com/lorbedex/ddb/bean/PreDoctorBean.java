/*
 * Holds one record that pairs a profile (name, image, profession, experience, facility) with a
 * product and order (product_id, product_name, price, order_id, ispay, type). All fields are
 * strings with plain getters and setters.
 */
package com.lorbedex.ddb.bean;

public class PreDoctorBean {
    private String aid;
    private String experience;
    private String facility;
    private String image;
    /**
     * A string, not a boolean, so callers test its text. It is null when it was never set.
     */
    private String ispay;
    private String name;
    /**
     * May be null when no order exists yet. Nothing here links it to ispay.
     */
    private String order_id;
    /**
     * Kept as text and never parsed here. Any arithmetic on it must parse it first and handle a
     * null or non-numeric value.
     */
    private String price;
    private String product_id;
    private String product_name;
    private String profession;
    /**
     * A free string. This class checks no set of allowed values.
     */
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
