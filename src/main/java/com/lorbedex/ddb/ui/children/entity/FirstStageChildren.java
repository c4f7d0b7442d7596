/*
 * Holds one record of nine String values as a bean, with one getter and one setter per value.
 * Unlike the other records here, its fields have no access modifier, so any class in the same
 * package can read or assign them directly without going through the accessors. Each value starts
 * as null, and the setters store any String given, null or empty included, without checking it.
 */
package com.lorbedex.ddb.ui.children.entity;

import com.lorbedex.ddb.base.BaseEntity;

/**
 * No constructor is declared, so the implicit one runs BaseEntity's no-argument constructor and
 * leaves every field here null.
 */
public class FirstStageChildren extends BaseEntity {
    /**
     * Package-private rather than private: code in com.lorbedex.ddb.ui.children.entity can bypass
     * the setters and write these fields directly, so the accessors are not the only path by which
     * a value can change.
     */
    String firstChildrenBirthDateEt;
    String firstChildrenBirthTimeEt;
    String firstChildrenBirthAddressEt;
    String firstChildrenBirthOrganizationEt;
    String firstChildrenBirthWeeksEt;
    /**
     * Rg and Et endings carry no meaning in this class; every one of the nine fields is a plain
     * String.
     */
    String firstChildrenBabyGenderRg;
    String firstChildrenBirthWeightEt;
    String firstChildrenBirthHeightEt;
    String firstChildrenNameFromEt;

    /**
     * Returns the stored reference unchanged; a value never set reads as null, and each getter
     * below behaves the same.
     */
    public String getFirstChildrenBirthDateEt() {
        return firstChildrenBirthDateEt;
    }

    /**
     * Assigns the reference with no parsing or validation, so the stored text may not be a
     * well-formed value of any kind; the same holds for every setter here.
     */
    public void setFirstChildrenBirthDateEt(String firstChildrenBirthDateEt) {
        this.firstChildrenBirthDateEt = firstChildrenBirthDateEt;
    }

    public String getFirstChildrenBirthTimeEt() {
        return firstChildrenBirthTimeEt;
    }

    public void setFirstChildrenBirthTimeEt(String firstChildrenBirthTimeEt) {
        this.firstChildrenBirthTimeEt = firstChildrenBirthTimeEt;
    }

    public String getFirstChildrenBirthAddressEt() {
        return firstChildrenBirthAddressEt;
    }

    public void setFirstChildrenBirthAddressEt(String firstChildrenBirthAddressEt) {
        this.firstChildrenBirthAddressEt = firstChildrenBirthAddressEt;
    }

    public String getFirstChildrenBirthOrganizationEt() {
        return firstChildrenBirthOrganizationEt;
    }

    public void setFirstChildrenBirthOrganizationEt(String firstChildrenBirthOrganizationEt) {
        this.firstChildrenBirthOrganizationEt = firstChildrenBirthOrganizationEt;
    }

    public String getFirstChildrenBirthWeeksEt() {
        return firstChildrenBirthWeeksEt;
    }

    public void setFirstChildrenBirthWeeksEt(String firstChildrenBirthWeeksEt) {
        this.firstChildrenBirthWeeksEt = firstChildrenBirthWeeksEt;
    }

    public String getFirstChildrenBabyGenderRg() {
        return firstChildrenBabyGenderRg;
    }

    public void setFirstChildrenBabyGenderRg(String firstChildrenBabyGenderRg) {
        this.firstChildrenBabyGenderRg = firstChildrenBabyGenderRg;
    }

    public String getFirstChildrenBirthWeightEt() {
        return firstChildrenBirthWeightEt;
    }

    public void setFirstChildrenBirthWeightEt(String firstChildrenBirthWeightEt) {
        this.firstChildrenBirthWeightEt = firstChildrenBirthWeightEt;
    }

    public String getFirstChildrenBirthHeightEt() {
        return firstChildrenBirthHeightEt;
    }

    public void setFirstChildrenBirthHeightEt(String firstChildrenBirthHeightEt) {
        this.firstChildrenBirthHeightEt = firstChildrenBirthHeightEt;
    }

    public String getFirstChildrenNameFromEt() {
        return firstChildrenNameFromEt;
    }

    /**
     * As with the other setters, a later call overwrites the earlier value, and passing null
     * clears it.
     */
    public void setFirstChildrenNameFromEt(String firstChildrenNameFromEt) {
        this.firstChildrenNameFromEt = firstChildrenNameFromEt;
    }
}
