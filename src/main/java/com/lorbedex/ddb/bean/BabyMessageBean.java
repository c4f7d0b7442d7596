/*
 * Bundles a babyid with age, name, photo, content and three measurements (height, weight, head).
 * All are Strings that the accessors store and return unchanged.
 */
package com.lorbedex.ddb.bean;

public class BabyMessageBean {
    /**
     * age is a String, so values compare as text: "12" sorts before "3" under String.compareTo.
     */
    private String age;
    private String babyid;
    private String content;
    private String head;
    /**
     * height, weight and head carry no unit or range check. Whatever String is set comes back as
     * it is, null included.
     */
    private String height;
    private String name;
    private String photo;
    private String weight;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
