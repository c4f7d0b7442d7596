/*
 * Holds a pre-pregnancy profile of both parents as plain strings. For each parent it has two age
 * fields, height, weight, BMI and two health fields, plus one field for the pregnancy idea. Fields
 * use snake_case and the accessors keep those spellings, such as getMother_age, so any code that
 * maps this class by field or accessor name sees these exact names. Every accessor only stores or
 * returns a value, with no checks.
 */
package com.lorbedex.ddb.ui.record.entity;

import com.lorbedex.ddb.base.BaseEntity;

public class RecordContentBean extends BaseEntity {
    /**
     * Both age fields are text; nothing checks that either one is a number or that one is below
     * the other.
     */
    private String mother_age;
    private String mother_pregnant_age;
    private String mother_height_record;
    private String mother_weight_record;
    /**
     * BMI is stored, not computed: setting height "160" and weight "64" leaves mother_bmi as it
     * was, so the caller must set it too or it stays null.
     */
    private String mother_bmi;
    /**
     * The two health fields have no rule tying them, so one can say healthy while the other says a
     * disease is present.
     */
    private String mother_healthy_or_disease;
    private String is_have_mother_disease;

    /**
     * The father block mirrors the mother block field for field, and the two share no state, so
     * changing one leaves the other as it was.
     */
    private String father_age;
    private String father_pregnant_age;
    private String father_height_record;
    private String father_weight_record;
    private String father_bmi;
    private String father_healthy_or_disease;
    private String is_have_father_disease;

    /**
     * The only field not tied to one parent.
     */
    private String pregnant_idea;

    public String getMother_age() {
        return mother_age;
    }

    /**
     * Stores its argument directly; passing null clears the value.
     */
    public void setMother_age(String mother_age) {
        this.mother_age = mother_age;
    }

    public String getMother_pregnant_age() {
        return mother_pregnant_age;
    }

    public void setMother_pregnant_age(String mother_pregnant_age) {
        this.mother_pregnant_age = mother_pregnant_age;
    }

    public String getMother_height_record() {
        return mother_height_record;
    }

    public void setMother_height_record(String mother_height_record) {
        this.mother_height_record = mother_height_record;
    }

    public String getMother_weight_record() {
        return mother_weight_record;
    }

    public void setMother_weight_record(String mother_weight_record) {
        this.mother_weight_record = mother_weight_record;
    }

    public String getMother_bmi() {
        return mother_bmi;
    }

    public void setMother_bmi(String mother_bmi) {
        this.mother_bmi = mother_bmi;
    }

    public String getMother_healthy_or_disease() {
        return mother_healthy_or_disease;
    }

    public void setMother_healthy_or_disease(String mother_healthy_or_disease) {
        this.mother_healthy_or_disease = mother_healthy_or_disease;
    }

    public String getIs_have_mother_disease() {
        return is_have_mother_disease;
    }

    public void setIs_have_mother_disease(String is_have_mother_disease) {
        this.is_have_mother_disease = is_have_mother_disease;
    }

    public String getFather_age() {
        return father_age;
    }

    public void setFather_age(String father_age) {
        this.father_age = father_age;
    }

    public String getFather_pregnant_age() {
        return father_pregnant_age;
    }

    public void setFather_pregnant_age(String father_pregnant_age) {
        this.father_pregnant_age = father_pregnant_age;
    }

    public String getFather_height_record() {
        return father_height_record;
    }

    public void setFather_height_record(String father_height_record) {
        this.father_height_record = father_height_record;
    }

    public String getFather_weight_record() {
        return father_weight_record;
    }

    public void setFather_weight_record(String father_weight_record) {
        this.father_weight_record = father_weight_record;
    }

    public String getFather_bmi() {
        return father_bmi;
    }

    /**
     * As with the mother, this is not derived from the father's height and weight and must be set
     * by the caller.
     */
    public void setFather_bmi(String father_bmi) {
        this.father_bmi = father_bmi;
    }

    public String getFather_healthy_or_disease() {
        return father_healthy_or_disease;
    }

    public void setFather_healthy_or_disease(String father_healthy_or_disease) {
        this.father_healthy_or_disease = father_healthy_or_disease;
    }

    public String getIs_have_father_disease() {
        return is_have_father_disease;
    }

    public void setIs_have_father_disease(String is_have_father_disease) {
        this.is_have_father_disease = is_have_father_disease;
    }

    public String getPregnant_idea() {
        return pregnant_idea;
    }

    public void setPregnant_idea(String pregnant_idea) {
        this.pregnant_idea = pregnant_idea;
    }
}
