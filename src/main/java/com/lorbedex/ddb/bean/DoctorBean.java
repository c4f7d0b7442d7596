/*
 * Holds one doctor record. It has personal details, professional details, image and introduction
 * text, and sales values for a product, plus a list of Hint objects that each carry one title.
 * Every scalar field is a String, so numbers such as age, price and quantity must be parsed by the
 * caller, and any missing value reads as null.
 */
package com.lorbedex.ddb.bean;

import java.util.List;

public class DoctorBean {
    private String age;
    private String aid;
    private String codeurl;
    private String department;
    private String experience;
    private String facility;
    /**
     * This declaration uses the qualified name DoctorBean.Hint, which resolves to the nested class
     * at the bottom. The list is null until set, so readers must check it before iterating.
     */
    private List<DoctorBean.Hint> hint;
    private String image;
    private String introduce;
    /**
     * Kept as a String, not a boolean, so any test on it compares text and must handle null.
     */
    private String ispay;
    private String name;
    private String phone;
    private String position;
    /**
     * Price and quantity are strings here, but DoctorPayBean items hold them as ints. Moving
     * values between the two classes therefore needs explicit parsing, and any non-numeric text
     * will fail at that step.
     */
    private String price;
    private String product_id;
    private String product_name;
    private String profession;
    private String quantity;
    private String sex;
    private String type;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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

    public List<DoctorBean.Hint> getHint() {
        return hint;
    }

    public void setHint(List<DoctorBean.Hint> hint) {
        this.hint = hint;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Because this is a static nested class, a Hint can be built without a DoctorBean. It holds
     * only a title string.
     */
    public static class Hint {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
