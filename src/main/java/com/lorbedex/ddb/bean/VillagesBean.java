/*
 * Holds seven String values and one Integer as a plain record with getters and setters and no
 * logic; every field, the Integer included, is null until its setter runs.
 */
package com.lorbedex.ddb.bean;

public class VillagesBean {
    private String code;
    private String community;
    private String contact;
    /**
     * contactphone and hospitalphone are Strings, so their content is stored exactly as given,
     * with no format check.
     */
    private String contactphone;
    private String hospital;
    private String hospitalphone;
    /**
     * A boxed Integer rather than an int, so it can be null; assigning a null getId() to an int
     * throws NullPointerException during unboxing.
     */
    private Integer id;
    private String villages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospitalphone() {
        return hospitalphone;
    }

    public void setHospitalphone(String hospitalphone) {
        this.hospitalphone = hospitalphone;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVillages() {
        return villages;
    }

    public void setVillages(String villages) {
        this.villages = villages;
    }
}
